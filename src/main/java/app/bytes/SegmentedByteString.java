/*
 * Represents one logical byte string spread over several byte arrays, without first joining them
 * into a single array. The parallel `segments` and `directory` arrays define the layout. Every
 * method walks the same way: it finds a segment, turns a logical offset into an index in that
 * segment's array, and moves on to the next segment. Hashing, equality, prefix checks, digests and
 * buffer writes read the segments in place. Text conversions and `internalArray` first flatten the
 * bytes with `toByteArray` and then delegate to a plain `ByteString`.
 */
package app.bytes;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import lookup.SegmentLookup;

import java.security.MessageDigest;

public final class SegmentedByteString extends ByteString {
    public final transient byte[][] segments;
    /**
     * Holds 2 × segments.length ints. The first half holds cumulative end offsets in the logical
     * string, and the second half holds each segment's start index inside its own array. For
     * example, a 3-byte run at index 2 of one array followed by 5 bytes at index 0 of another
     * gives [3, 8, 2, 0], so the size is 8.
     */
    public final transient int[] directory;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        // The superclass only receives the empty array, so every member that reads content is
        // overridden here to go through `segments` and `directory` instead.
        super(ByteString.EMPTY.data);
        this.segments = segments;
        this.directory = directory;
    }

    @Override
    public final String utf8() {
        return new ByteString(toByteArray()).utf8();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            // `startsWith` compares exactly `size()` bytes, so after the length check this amounts
            // to a full byte-by-byte equality across segment boundaries.
            if (byteString.size() == size() && startsWith(byteString, size())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String base64() {
        return new ByteString(toByteArray()).base64();
    }

    @Override
    public final int hashCode() {
        // Zero doubles as "not yet computed", so a string whose hash really is 0 is rehashed on
        // every call.
        int cached = this.cachedHashCode;
        if (cached != 0) {
            return cached;
        }
        byte[][] segments = this.segments;
        int segmentCount = segments.length;
        int result = 1;
        int segment = 0;
        int segmentStart = 0;
        while (segment < segmentCount) {
            int[] directory = this.directory;
            int pos = directory[segmentCount + segment];
            int segmentEnd = directory[segment];
            byte[] data = segments[segment];
            // The number of bytes in this segment (its end minus the previous end) is added to its
            // start index. With [3, 8, 2, 0], segment 0 reads indices 2 to 4 and segment 1 reads
            // indices 0 to 4.
            int limit = (segmentEnd - segmentStart) + pos;
            while (pos < limit) {
                // This is the same 31-based formula as `java.util.Arrays.hashCode(byte[])`,
                // applied to the concatenated bytes in order.
                result = (result * 31) + data[pos];
                pos++;
            }
            segment++;
            segmentStart = segmentEnd;
        }
        this.cachedHashCode = result;
        return result;
    }

    @Override
    public final boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Out-of-range offsets or counts make the method return false instead of throwing.
        if (offset >= 0 && offset <= size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
            int endOffset = offset + byteCount;
            int segment = SegmentLookup.segmentIndex(this, offset);
            while (offset < endOffset) {
                int[] directory = this.directory;
                int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
                int segmentSize = directory[segment] - segmentOffset;
                byte[][] segments = this.segments;
                int segmentPos = directory[segments.length + segment];
                // The count is clipped to whichever comes first, the end of the range or the end
                // of this segment. With [3, 8, 2, 0], offset 2 and byteCount 4: segment 0 gives
                // count min(6, 3) − 2 = 1 at array index 2 + 2 = 4. Then offset 3 in segment 1
                // gives count min(6, 8) − 3 = 3 at index 0.
                int count = Math.min(endOffset, segmentSize + segmentOffset) - offset;
                if (!Util.arrayRangeEquals((offset - segmentOffset) + segmentPos, otherOffset, count, segments[segment], other)) {
                    return false;
                }
                otherOffset += count;
                offset += count;
                segment++;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean startsWith(ByteString other, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Only this string's length is checked here. Range checks on `other` are left to
        // `other.rangeEquals`, which returns false when they fail.
        if (this.size() - byteCount >= 0) {
            int endOffset = byteCount + 0;
            int segment = SegmentLookup.segmentIndex(this, 0);
            int offset = 0;
            int otherOffset = 0;
            while (offset < endOffset) {
                int[] directory = this.directory;
                int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
                int segmentSize = directory[segment] - segmentOffset;
                byte[][] segments = this.segments;
                int segmentPos = directory[segments.length + segment];
                int count = Math.min(endOffset, segmentSize + segmentOffset) - offset;
                // The roles are swapped: `other` compares its own bytes from `otherOffset` against
                // the raw segment array, so whatever layout `other` has is handled by its own
                // `rangeEquals`.
                if (!other.rangeEquals(otherOffset, (offset - segmentOffset) + segmentPos, count, segments[segment])) {
                    return false;
                }
                otherOffset += count;
                offset += count;
                segment++;
            }
            return true;
        }
        return false;
    }

    @Override
    public final ByteString toAsciiLowercase() {
        return new ByteString(toByteArray()).toAsciiLowercase();
    }

    @Override
    public final void write(Buffer buffer, int byteCount) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Writes the first `byteCount` bytes of this string, split along the same segment
        // boundaries.
        int endOffset = 0 + byteCount;
        int segment = SegmentLookup.segmentIndex(this, 0);
        int offset = 0;
        while (offset < endOffset) {
            int[] directory = this.directory;
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentSize = directory[segment] - segmentOffset;
            byte[][] segments = this.segments;
            int segmentPos = directory[segments.length + segment];
            int count = Math.min(endOffset, segmentSize + segmentOffset) - offset;
            int pos = (offset - segmentOffset) + segmentPos;
            byte[] data = segments[segment];
            Segment newSegment = new Segment(data, pos, pos + count, true, false);
            Segment head = buffer.head;
            // An empty buffer gets the new segment as its head, linked to itself in both
            // directions. Otherwise the segment is pushed after the tail, which is `head.prev` in
            // the circular list.
            if (head == null) {
                newSegment.prev = newSegment;
                newSegment.next = newSegment;
                buffer.head = newSegment;
            } else {
                Segment tail = head.prev;
                Intrinsics.checkNotNull(tail);
                tail.push(newSegment);
            }
            offset += count;
            segment++;
        }
        // The buffer size is raised once, by the total, after all segments are linked in.
        buffer.size += byteCount;
    }

    public final byte[] toByteArray() {
        byte[] result = new byte[size()];
        byte[][] segments = this.segments;
        int segmentCount = segments.length;
        int segment = 0;
        int segmentStart = 0;
        int resultPos = 0;
        while (segment < segmentCount) {
            int[] directory = this.directory;
            int segmentPos = directory[segmentCount + segment];
            int segmentEnd = directory[segment];
            byte[] data = segments[segment];
            int byteCount = segmentEnd - segmentStart;
            // Copies this segment's slice, from `segmentPos` to `segmentPos + byteCount`, into
            // `result` at `resultPos`, so the segments end up back to back.
            ArraysKt.copyInto(data, result, resultPos, segmentPos, segmentPos + byteCount);
            resultPos += byteCount;
            segment++;
            segmentStart = segmentEnd;
        }
        return result;
    }

    @Override
    public final String toString() {
        return new ByteString(toByteArray()).toString();
    }

    @Override
    public final ByteString hash(String algorithm) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            byte[][] segments = this.segments;
            int segmentCount = segments.length;
            int segment = 0;
            int segmentStart = 0;
            while (segment < segmentCount) {
                int[] directory = this.directory;
                int segmentPos = directory[segmentCount + segment];
                int byteCount = directory[segment] - segmentStart;
                messageDigest.update(segments[segment], segmentPos, byteCount);
                segment++;
                // After this step `segmentStart` equals `directory[segment - 1]`, the previous
                // cumulative end, which keeps the next `byteCount` correct.
                segmentStart += byteCount;
            }
            byte[] digest = messageDigest.digest();
            Intrinsics.checkNotNull(digest);
            return new ByteString(digest);
        } catch (Throwable thrown) {
            // `sneakyThrow` never returns. Writing `throw` in front of it satisfies the compiler,
            // and an unknown algorithm or digest failure reaches the caller as the original
            // exception without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int size() {
        // The last cumulative end offset is the total length, so this assumes at least one
        // segment.
        return this.directory[this.segments.length - 1];
    }

    @Override
    public final byte[] internalArray() {
        return toByteArray();
    }

    @Override
    public final byte getByte(int pos) {
        byte[][] segments = this.segments;
        // Checks `pos` against the total size before any segment lookup takes place.
        Util.checkOffsetAndCount(this.directory[segments.length - 1], pos, 1L);
        int segment = SegmentLookup.segmentIndex(this, pos);
        int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
        int[] directory = this.directory;
        // With [3, 8, 2, 0] and pos 4, if the lookup gives segment 1, the index is (4 − 3) + 0 = 1
        // in the second array.
        return this.segments[segment][(pos - segmentOffset) + directory[segments.length + segment]];
    }

    // Rethrows any exception unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
