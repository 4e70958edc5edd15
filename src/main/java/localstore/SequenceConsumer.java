package localstore;

import java.util.function.Consumer;

import local.TargetData;

/** Offers each item's sequence number to the buffer: kind 0 takes targets, kind 1 sequence numbers. */
public class SequenceConsumer implements Consumer {
    private final RollingSequenceBuffer buffer;
    private final int kind;

    public SequenceConsumer(RollingSequenceBuffer buffer, int kind) {
        this.buffer = buffer;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        buffer.addElement(kind == 0 ? ((TargetData) item).sequenceNumber : (Long) item);
    }
}
