package factory;

/** Makes the objects of one kind; the kind is chosen when it is built. */
public class Factory {
    public final int kind;

    public Factory(int kind) {
        this.kind = kind;
    }
}
