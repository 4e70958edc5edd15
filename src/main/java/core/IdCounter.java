package core;

/** The next target id; ids are taken two at a time so that they keep the parity of the first. */
public class IdCounter {
    public int next;

    public IdCounter(int next) {
        this.next = next;
    }
}
