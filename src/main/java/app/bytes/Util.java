/*
 * Static helpers that compare byte ranges and check an offset and a count against a size.
 */
package app.bytes;

public final class Util {
    private Util() {
    }

    public static boolean arrayRangeEquals(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        // Does no bounds check of its own; callers such as rangeEquals check the ranges first.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /** Throws when [offset, offset + byteCount) does not lie within [0, size). */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative when either value is. size - offset < byteCount avoids overflowing
        // offset + byteCount; for example, size 10, offset 8 and byteCount 3 throw because 2 < 3.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
