package app.maps;

/**
 * A camera listener, wrapped by CameraListenerStub.
 */
public interface CameraListener
{
}
