package app.maps;

/**
 * A listener holder, wrapped by ListenerHolderStub.
 */
public interface ListenerHolder
{
}
