// Stand-in for Firestore's remote store, the link that streams locally written batches to the back end.
package com.google.firebase.firestore.remote;

import java.util.ArrayList;
import java.util.List;

public class RemoteStore {
    private final List queue;
    public final List sent = new ArrayList();

    /** queue is the local mutation queue; batches are appended to it in order and leave it once acknowledged. */
    public RemoteStore(List queue) {
        this.queue = queue;
    }

    /** Sends every queued batch not sent yet. */
    public void flush() {
        for (Object batch : queue) {
            if (!sent.contains(batch)) {
                sent.add(batch);
            }
        }
    }
}
