/*
 * Prints the size, text, Base64, SHA-256 digest and flat-copy equality of a segmented string built
 * from two arrays. It shows that the segmented form reads the same as one contiguous array.
 */
package app.bytes;

import java.nio.charset.StandardCharsets;

/** Builds a SegmentedByteString over slices of two arrays and prints what it reads as. */
public final class Example {
    public static void main(String[] args) {
        byte[] a = "xxHello, ".getBytes(StandardCharsets.UTF_8);
        byte[] b = "world!".getBytes(StandardCharsets.UTF_8);
        // Read as running ends 7 and 13 and start offsets 2 and 0, the int array takes "Hello, "
        // from a after its two leading x bytes and all of "world!" from b. That gives 13 bytes.
        SegmentedByteString segmented = new SegmentedByteString(new byte[][] {a, b}, new int[] {7, 13, 2, 0});
        ByteString flat = new ByteString("Hello, world!".getBytes(StandardCharsets.UTF_8));
        System.out.println("size: " + segmented.size());
        System.out.println("utf8: " + segmented.utf8());
        System.out.println("base64: " + segmented.base64());
        System.out.println("sha256: " + segmented.hash("SHA-256").base64());
        System.out.println("equals flat: " + segmented.equals(flat));
    }
}
