package firestorecore;

/** Runs on the core's queue: kind 0 registers the client's listener, kind 1 removes it. */
public class ListenerTask implements Runnable {
    private final Transaction core;
    private final Client client;
    private final int kind;

    public ListenerTask(Transaction core, Client client, int kind) {
        this.core = core;
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            core.listeners.add(client);
        } else {
            core.listeners.remove(client);
        }
    }
}
