package base;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.startup.BackgroundTask;

import com.google.android.gms.tasks.TaskCompletionSource;

import messaging.IntentProcessor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The base of a push-messaging service: the push back end delivers each message as an intent, which
// handleIntent takes apart off the main thread.
public abstract class MessageHandlerService extends Service implements IntentProcessor {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static int flags = START_NOT_STICKY;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Each start hands its intent to handleIntent off the main thread, then stops that start. */
    @Override
    public int onStartCommand(Intent intent, int startFlags, int startId) {
        TaskCompletionSource handled = new TaskCompletionSource();
        handled.getTask().addOnCompleteListener(Runnable::run, task -> stopSelf(startId));
        executor.execute(new BackgroundTask(this, intent, handled, 21));
        return flags;
    }

    @Override
    public void process(Intent intent) {
        handleIntent(intent);
    }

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
