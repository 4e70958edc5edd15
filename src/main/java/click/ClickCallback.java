package click;

/** A click callback, wrapped by app.maps.ClickCallbackStub. */
public interface ClickCallback {
}
