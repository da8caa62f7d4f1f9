/*
 * Checks that a string split across two backing arrays, one with leading bytes outside the
 * content, behaves like the same bytes held flat. The checks cover per-byte reads, equality both
 * ways, hashing, encodings, range comparison, writing into a buffer and the out-of-range read.
 */
package app.bytes;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SegmentedByteStringTest {
    private final byte[] a = bytes("xxHello, ");
    /**
     * a holds two extra bytes before the content. The segmented string below lists the running
     * ends 7 and 13, then each slice's start in its array, 2 and 0.
     */
    private final byte[] b = bytes("world!");
    // 7 bytes from index 2 of a, then 6 from index 0 of b
    private final SegmentedByteString segmented = new SegmentedByteString(new byte[][] {a, b}, new int[] {7, 13, 2, 0});
    private final ByteString flat = new ByteString(bytes("Hello, world!"));

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void readsEachByteAcrossTheBorderAndMatchesTheFlatString() {
        for (int i = 0; i < 13; i++) {
            assertEquals(flat.getByte(i), segmented.getByte(i));
        }
        assertEquals(flat, segmented);
        assertEquals(segmented, flat);
        assertEquals(flat.hashCode(), segmented.hashCode());
        assertNotEquals(segmented, new ByteString(bytes("Hello, world?")));
        assertEquals("Hello, world!", segmented.utf8());
        assertEquals(flat.base64(), segmented.base64());
        assertEquals(flat.hash("SHA-256"), segmented.hash("SHA-256"));
        assertEquals("hello, world!", segmented.toAsciiLowercase().utf8());
    }

    @Test
    public void rangeEqualsAcrossTheBorderAndFalseOutOfRange() {
        // Offset 5 with four bytes from index 1 covers positions 5 to 8, crossing the border at 7.
        assertTrue(segmented.rangeEquals(5, 1, 4, bytes("_, wo")));
        assertFalse(segmented.rangeEquals(5, 1, 4, bytes("_, WO")));
        // Positions 11 to 14 run past the size of 13, so the result is false.
        assertFalse(segmented.rangeEquals(11, 0, 4, bytes("d!xx")));
        assertFalse(segmented.rangeEquals(-1, 0, 1, bytes("H")));
        assertFalse(flat.rangeEquals(0, 0, 14, bytes("Hello, world!!")));
    }

    @Test
    public void writeLinksOneSegmentPerSliceAndRaisesTheSize() {
        Buffer buffer = new Buffer();
        // a's slice runs from pos 2 to limit 9 (2 plus 7) and b's from 0 to 6; the asserts show
        // the arrays are shared, not copied.
        segmented.write(buffer, 13);
        assertEquals(13, buffer.size);
        Segment first = buffer.head;
        assertSame(a, first.data);
        assertEquals(2, first.pos);
        assertEquals(9, first.limit);
        assertSame(b, first.next.data);
        assertEquals(6, first.next.limit);
        // The segments form a circular list.
        assertSame(first, first.next.next);
        assertSame(first.next, first.prev);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void getByteOutOfRangeThrows() {
        segmented.getByte(13);
    }
}
