/*
 * Wraps one byte array as a value that compares and hashes by content and converts to UTF-8 text,
 * Base64, hex or a digest. Each conversion reads data directly. toAsciiLowercase and hash return
 * new instances and leave this one unchanged. write links the array into a Buffer as a segment, so
 * the buffer and this string then see the same bytes.
 */
package app.bytes;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

/** An immutable string of bytes held in one array; SegmentedByteString spreads them over several. */
public class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public final byte[] data;
    /** 0 until hashCode has run once. */
    public transient int cachedHashCode;

    /**
     * The array is kept as given, with no copy, so a caller that still holds it and changes it
     * also changes this string.
     */
    public ByteString(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public ByteString toAsciiLowercase() {
        // Clones the array so the receiver stays unchanged. Only bytes 'A' to 'Z' shift, by 32, so
        // 'Q' (81) becomes 'q' (113); all other bytes, non-ASCII ones included, pass through.
        byte[] lower = data.clone();
        for (int i = 0; i < lower.length; i++) {
            if (lower[i] >= 'A' && lower[i] <= 'Z') {
                lower[i] += 'a' - 'A';
            }
        }
        return new ByteString(lower);
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder("[hex=");
        for (byte b : data) {
            // On a negative byte, %02x prints its unsigned value, so (byte) -1 prints ff and every
            // byte takes exactly two digits.
            hex.append(String.format("%02x", b));
        }
        return hex.append(']').toString();
    }

    public ByteString hash(String algorithm) {
        try {
            return new ByteString(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name surfaces as an unchecked exception, so callers need no
            // checked handling.
            throw new IllegalArgumentException(e);
        }
    }

    public int size() {
        return data.length;
    }

    public byte[] internalArray() {
        return data;
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    /** Whether byteCount bytes from offset here equal those from otherOffset in other; false when out of range. */
    public boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] other) {
        // Bounds are tested as offset <= length - byteCount, not offset + byteCount <= length, so
        // a huge byteCount cannot overflow into a passing sum. For example, length 5, offset 3 and
        // byteCount 3 fail because 3 > 2.
        return offset >= 0 && offset <= data.length - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.arrayRangeEquals(offset, otherOffset, byteCount, data, other);
    }

    public boolean startsWith(ByteString other, int byteCount) {
        // Compares other's first byteCount bytes with this array, so a byteCount larger than
        // either size returns false instead of throwing.
        return size() >= byteCount && other.rangeEquals(0, 0, byteCount, data);
    }

    /** Links the first byteCount bytes into buffer as one shared segment, without copying them. */
    public void write(Buffer buffer, int byteCount) {
        // The segment points at this string's own array; the flags mark it as shared and not
        // owned.
        Segment segment = new Segment(data, 0, byteCount, true, false);
        // An empty buffer gets a one-segment ring whose prev and next both point at itself.
        if (buffer.head == null) {
            segment.prev = segment;
            segment.next = segment;
            buffer.head = segment;
        } else {
            // head.prev is the tail, so pushing after it makes the new segment the last one in the
            // ring.
            buffer.head.prev.push(segment);
        }
        buffer.size += byteCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The size test comes first, so rangeEquals only ever compares equal lengths; any
        // ByteString subclass with the same bytes can match.
        return obj instanceof ByteString && ((ByteString) obj).size() == size() && ((ByteString) obj).rangeEquals(0, 0, size(), data);
    }

    @Override
    public int hashCode() {
        if (cachedHashCode == 0) {
            cachedHashCode = Arrays.hashCode(data);
        }
        return cachedHashCode;
    }
}
