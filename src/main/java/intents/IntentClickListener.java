package intents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** Starts its intent when clicked. */
public final class IntentClickListener implements View.OnClickListener {
    private final Context context;
    private final Intent intent;

    public IntentClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles the intent (no store, for one): the message stays shown.
        }
    }
}
