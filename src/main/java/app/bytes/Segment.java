/*
 * Describes one slice of a byte array as a node in a doubly linked ring.
 */
package app.bytes;

/** The bytes data[pos, limit) of a buffer, linked to the segments before and after it. */
public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public boolean owner;
    public Segment prev;
    public Segment next;

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Inserts segment directly after this one and returns it. next must be non-null, so this
     * segment must already sit in a ring, even a lone one linked to itself.
     */
    public Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
