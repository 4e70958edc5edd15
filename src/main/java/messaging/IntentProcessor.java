package messaging;

import android.content.Intent;

/** Handles an incoming messaging intent. */
public interface IntentProcessor {
    void process(Intent intent);
}
