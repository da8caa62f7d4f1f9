/*
 * Tracks the total byte count and the head of a segment ring that ByteString.write extends.
 */
package app.bytes;

/** Bytes held in a circular list of segments, head first. */
public final class Buffer {
    public Segment head;
    public long size;
}
