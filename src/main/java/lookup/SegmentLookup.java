/*
 * Finds which segment of a SegmentedByteString holds a byte position, by binary search over its
 * directory.
 */
package lookup;

import app.bytes.SegmentedByteString;

public final class SegmentLookup {
    private SegmentLookup() {
    }

    /** The index of the segment that holds byte pos: the first whose running end offset exceeds pos. */
    public static int segmentIndex(SegmentedByteString string, int pos) {
        int[] directory = string.directory;
        int low = 0;
        int high = string.segments.length - 1;
        while (low < high) {
            int mid = (low + high) >>> 1;
            // An end equal to pos means the byte starts the next segment: with ends {7, 13}, pos 7
            // gives index 1.
            if (directory[mid] <= pos) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
