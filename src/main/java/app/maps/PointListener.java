package app.maps;

/**
 * A point listener, wrapped by PointListenerStub.
 */
public interface PointListener
{
}
