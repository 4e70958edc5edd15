package holders;

/** Hands a renderer's events to its listener. */
public class EventDispatcher {
    public final Object listener;

    public EventDispatcher(Object listener) {
        this.listener = listener;
    }
}
