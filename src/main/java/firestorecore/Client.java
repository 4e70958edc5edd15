package firestorecore;

/** A listener of the client core: it is told of document changes while it is registered. */
public class Client {
}
