package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configfetch.*;
import eventstore.SqlEventStore;
import messaging.RequestDeduplicator;
import remoteconfig.FetchThrottledException;
import transportcore.Uploader;

import java.io.IOException;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fetchOutcomeIsRecordedInPreferences() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("fetch", Context.MODE_PRIVATE);
        FetchHandler handler = new FetchHandler(new MetadataStore(prefs));

        Task success = Tasks.forResult("config");
        assertSame(success, new CallbackDispatcher(27, handler, new Date(1234)).then(success));
        assertEquals(-1, prefs.getInt("last_fetch_status", 0));
        assertEquals(1234, prefs.getLong("last_fetch_time_in_millis", 0));
        new CallbackDispatcher(27, handler, null).then(Tasks.forException(new FetchThrottledException("later")));
        assertEquals(2, prefs.getInt("last_fetch_status", 0));
        new CallbackDispatcher(27, handler, null).then(Tasks.forException(new IOException("offline")));
        assertEquals(1, prefs.getInt("last_fetch_status", 0));
    }

    @Test
    public void forwardsToTargetThenArgument() {
        List<String> order = new ArrayList<>();
        inject.Record record = new inject.Record();
        new CallbackDispatcher(0, (inject.Forwarder) r -> order.add("first " + (r == record)),
                (inject.Forwarder) r -> order.add("second " + (r == record))).forwardTo(record);
        assertEquals(Arrays.asList("first true", "second true"), order);
    }

    private static long count(SQLiteDatabase db, String sql) {
        return android.database.DatabaseUtils.longForQuery(db, sql, null);
    }

    @Test
    public void call15DeletesTheGivenStoredEvents() {
        SqlEventStore store = new SqlEventStore(context, "events.db");
        SQLiteDatabase db = store.getDatabase();
        for (int id = 1; id <= 3; id++) {
            db.execSQL("INSERT INTO events (_id, log_source) VALUES (?, 'log')", new Object[]{id});
        }
        Uploader uploader = new Uploader(store, store);

        new CallbackDispatcher(15, uploader, Collections.emptyList()).call();
        assertEquals(3, count(db, "SELECT COUNT(*) FROM events"));
        new CallbackDispatcher(15, uploader, Arrays.asList(1L, 3L)).call();
        assertEquals(2, count(db, "SELECT SUM(_id) FROM events"));
    }

    @Test
    public void droppedCountsAreAddedPerLogSource() {
        SqlEventStore healthStore = new SqlEventStore(context, "health.db");
        Uploader uploader = new Uploader(new SqlEventStore(context, "events.db"), healthStore);
        new CallbackDispatcher(16, uploader, Map.of("crash", 3, "metrics", 1)).call();
        new CallbackDispatcher(16, uploader, Map.of("crash", 2)).call();

        SQLiteDatabase db = healthStore.getDatabase();
        assertEquals(5, count(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'crash' AND reason = 'INVALID_PAYLOD'"));
        assertEquals(1, count(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'metrics'"));
    }

    @Test
    public void then28RemovesTheDeduplicationEntry() throws Exception {
        RequestDeduplicator deduplicator = new RequestDeduplicator();
        Task token = Tasks.forResult("token");
        deduplicator.pendingRequests.put("sender", token);

        assertSame(token, new CallbackDispatcher(28, deduplicator, "sender").then(token));
        assertTrue(deduplicator.pendingRequests.isEmpty());
    }

    @Test
    public void onCompleteDefaultProcessesTheIntent() {
        List<Intent> processed = new ArrayList<>();
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");

        new CallbackDispatcher(21, (messaging.IntentProcessor) processed::add, intent).onComplete(Tasks.forResult(null));

        assertEquals(Collections.singletonList(intent), processed);
    }
}
