package app.maps;

/**
 * An info listener, wrapped by ListenerWrapperStub.
 */
public interface InfoListener
{
}
