package observers;

/** An observer, wrapped by app.maps.MapViewDelegateStub. */
public interface Observer {
}
