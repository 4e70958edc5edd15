package app.maps;

/**
 * A street view listener, wrapped by ZoomListenerStub.
 */
public interface StreetViewListener
{
}
