package base;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

// The base of a push-messaging service: the push back end delivers each message as an intent, which
// handleIntent takes apart off the main thread.
public abstract class MessageHandlerService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static int flags = START_NOT_STICKY;

    /** A push message goes to onMessageReceived with its data; other intents are ignored. */
    public void handleIntent(Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            Bundle data = intent.getExtras();
            onMessageReceived(data == null ? new Bundle() : data);
        }
    }

    protected abstract void onMessageReceived(Bundle data);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
