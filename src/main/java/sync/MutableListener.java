package sync;

/** Wraps a listener so that it can be muted; a muted listener gets no more events. */
public class MutableListener {
    public volatile boolean muted;
    public final EventListener delegate;

    public MutableListener(EventListener delegate) {
        this.delegate = delegate;
    }
}
