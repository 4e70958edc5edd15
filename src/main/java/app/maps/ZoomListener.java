package app.maps;

/**
 * A zoom listener, wrapped by InfoListenerStub.
 */
public interface ZoomListener
{
}
