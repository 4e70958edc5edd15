package localstore;

import java.util.Collections;
import java.util.PriorityQueue;

/** Keeps the lowest maxElements sequence numbers offered; the head is the largest of them. */
public class RollingSequenceBuffer {
    public final PriorityQueue<Long> queue = new PriorityQueue<>(Collections.reverseOrder());
    private final int maxElements;

    public RollingSequenceBuffer(int maxElements) {
        this.maxElements = maxElements;
    }

    public void addElement(long sequenceNumber) {
        if (queue.size() < maxElements) {
            queue.add(sequenceNumber);
        } else if (sequenceNumber < queue.peek()) {
            queue.poll();
            queue.add(sequenceNumber);
        }
    }
}
