package listeners;

/** A marker listener, wrapped by app.maps.MarkerListenerStub. */
public interface MarkerListener {
}
