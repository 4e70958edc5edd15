/*
 * Bundles many unrelated deferred jobs into one Runnable. The constructor captures three untyped
 * arguments and a kind, and run() switches on the kind, casting each argument to the type that job
 * expects. The jobs cover emoji font loading, fragment view transitions, playback event
 * forwarding, and local store work such as bundle import, named queries, mutation writes and
 * target ids. They also cover task bridging, message intents, personalization logging, key events,
 * auth tokens, and Firebase app and remote-config data. Many jobs report through a
 * TaskCompletionSource or callback instead of throwing. Nothing checks the kind against the
 * arguments until run() executes, so the creator must pair them correctly.
 */
package app.startup;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.l1_2;
import androidx.fragment.app.q1_2;

import app.measurement.ContextLoader;

import callback.BaseCallback;

import checks.Checks;

import collect.FixedList;
import collect.ListBuilder;
import collect.PackedList;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.core.activities.PermissionsActivity;

import core.PlaybackApi;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import local.TargetData;

import media.OutputWriter;

import org.json.JSONObject;

import playback.ComponentListener;
import playback.ListenerHolder;
import playback.PlaybackEngine;
import playback.SourceList;

import source.SourceListener;

import store.BundleLoadTask;
import store.ErrorCode;
import store.LoadProgress;
import store.StoreException;

import sync.QuerySpec;

// Runs one of several deferred actions, selected by kind, on up to three captured arguments.
public final class BackgroundTask
        implements Runnable {
    public final int kind;
    /**
     * Each case casts first, second and third to its own types, so an argument of the wrong type
     * fails with a ClassCastException only when run() executes, not when the task is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments as given, with no checks; kind is the last parameter even though it is
     * the first field.
     */
    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Any kind without a case of its own falls to the default branch, which treats the
        // arguments as a parameter map, remote settings and a completion source.
        switch (this.kind) {
            case 0: {
                ContextLoader contextLoader = (ContextLoader) this.first;
                BaseCallback loadCallback = (BaseCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                // getClass() here and in later cases serves only as a null check: it throws
                // NullPointerException when the reference is null.
                contextLoader.getClass();
                try {
                    EmojiConfig emojiConfig = Checks.createEmojiConfig(contextLoader.context);
                    // A null config means no font provider; the exception thrown here is caught
                    // below, so it reaches the callback instead of escaping run().
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) emojiConfig.loader;
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = threadPoolExecutor;
                    }
                    // On success the pool is not shut down here; the ShutdownAfterCompletion
                    // wrapper shuts it down once the load reports a result or a failure.
                    emojiConfig.loader.load(new ShutdownAfterCompletion(loadCallback, threadPoolExecutor));
                    break;
                } catch (Throwable throwable) {
                    // Any Throwable goes to the callback, including the missing-provider exception
                    // and a ClassCastException if the loader is not a FontLoader. The pool is then
                    // shut down here because no wrapper was registered to do it.
                    loadCallback.onFailed(throwable);
                    threadPoolExecutor.shutdown();
                }
                break;
            }
            case 1: {
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                androidx.fragment.app.f_2 animationEffect = (androidx.fragment.app.f_2) this.third;
                Checks.checkParameter(viewGroup, "$container");
                Checks.checkParameter(animationEffect, "this$0");
                // endViewTransition finishes a transition begun with startViewTransition; if the
                // view was removed from the container meanwhile, this is when it actually leaves
                // the hierarchy.
                viewGroup.endViewTransition(view);
                animationEffect.b.a.c(animationEffect);
                break;
            }
            case 2: {
                q1_2 firstOperation = (q1_2) this.first;
                q1_2 secondOperation = (q1_2) this.second;
                androidx.fragment.app.o_2 transitionEffect = (androidx.fragment.app.o_2) this.third;
                Checks.checkParameter(transitionEffect, "this$0");
                firstOperation.getClass();
                secondOperation.getClass();
                collections.IndexedMap sharedElements = transitionEffect.k;
                Checks.checkParameter(null, "inFragment");
                Checks.checkParameter(null, "outFragment");
                Checks.checkParameter(sharedElements, "sharedElements");
                break;
            }
            case 3: {
                l1_2 transitionImpl = (l1_2) this.first;
                View view = (View) this.second;
                Rect rect = (Rect) this.third;
                Checks.checkParameter(transitionImpl, "$impl");
                Checks.checkParameter(rect, "$lastInEpicenterRect");
                l1_2.e(view, rect);
                break;
            }
            case 4: {
                ListenerHolder listenerHolder = (ListenerHolder) this.first;
                ListBuilder listBuilder = (ListBuilder) this.second;
                source.PeriodKey periodKey = (source.PeriodKey) this.third;
                listenerHolder.getClass();
                PackedList periods = listBuilder.build();
                analytics.EventCollector collector = listenerHolder.collector;
                PlaybackApi player = collector.player;
                player.getClass();
                common.PeriodQueueTracker tracker = collector.queueTracker;
                tracker.getClass();
                tracker.queue = FixedList.copyOf(periods);
                // With an empty list, playing and reading keep their previous values and periodKey
                // is never checked, so periodKey may be null only in that case.
                if (!periods.isEmpty()) {
                    tracker.playing = (source.PeriodKey) periods.get(0);
                    periodKey.getClass();
                    tracker.reading = periodKey;
                }
                // current is resolved only when unset, from the player, the new queue, the playing
                // period and the timeline; an existing value is kept as is before refresh() runs
                // with the engine's current timeline.
                if (tracker.current == null) {
                    tracker.current = common.PeriodQueueTracker.resolveCurrent(player, tracker.queue,
                            tracker.playing, tracker.timeline);
                }
                tracker.refresh(((PlaybackEngine) player).currentTimeline());
                break;
            }
            case 5: {
                holders.Holder eventHolder = (holders.Holder) this.first;
                Pair pair = (Pair) this.second;
                Exception exception = (Exception) this.third;
                analytics.EventSink eventSink = ((SourceList) eventHolder.extra).eventSink;
                // pair.first must be a non-null Integer; a null fails while unboxing, before any
                // error is reported.
                int windowIndex = (Integer) pair.first;
                source.PeriodKey periodKey = (source.PeriodKey) pair.second;
                ((analytics.EventCollector) eventSink).reportError(windowIndex, periodKey, exception);
                break;
            }
            case 6: {
                holders.EventDispatcher dispatcher = (holders.EventDispatcher) this.first;
                core.TrackFormat format = (core.TrackFormat) this.second;
                playback.DecoderEvaluation evaluation = (playback.DecoderEvaluation) this.third;
                // Same path as kind 13, except that the format is not stored on the engine, the
                // event id is 1009 instead of 1017, and the last FormatEvent argument is 1 rather
                // than 0.
                ComponentListener componentListener = (ComponentListener) dispatcher.listener;
                PlaybackEngine engine = componentListener.engine;
                engine.getClass();
                analytics.EventCollector collector = engine.eventCollector;
                analytics.EventStamp eventStamp = collector.newEventTime();
                collector.sendEvent(eventStamp, 1009, new analytics.FormatEvent(eventStamp, format, evaluation, 1));
                break;
            }
            case 7: {
                drm.ListenerTarget target = (drm.ListenerTarget) this.first;
                drm.DrmListener listener = (drm.DrmListener) this.second;
                Exception exception = (Exception) this.third;
                // Index and key are read from the captured target when this runs, not when the
                // task was created.
                listener.onError(target.index, target.key, exception);
                break;
            }
            case 8: {
                media.SessionHandler handler = (media.SessionHandler) this.first;
                String name = (String) this.second;
                media.Command command = (media.Command) this.third;
                media.Session session = (media.Session) handler.owner.target;
                // The name is set on every run. Options are stored under the command's id, and the
                // service marked dirty, only when options are present, but refresh() is called in
                // both cases.
                session.name = name;
                media.Options options = command.options();
                media.Service service = session.service;
                if (options != null) {
                    media.Registry registry = service.registry;
                    int id = command.id();
                    registry.store.entries.put(id, options);
                    service.dirty = true;
                }
                service.refresh();
                break;
            }
            case 9: {
                OutputWriter writer = (OutputWriter) this.first;
                byte[] bytes = (byte[]) this.second;
                writer.getClass();
                try {
                    // Any exception from the write is caught, so a failed write never leaves
                    // run(); when the owner is already closed the failure is skipped at once.
                    writer.stream.write(bytes);
                    break;
                } catch (Exception exception) {
                    if (writer.owner.closed) break;
                    writer.owner.logger.getClass();
                }
                break;
            }
            case 10: {
                source.EventTarget target = (source.EventTarget) this.first;
                SourceListener listener = (SourceListener) this.second;
                source.LoadInfo loadInfo = (source.LoadInfo) this.third;
                // As in kind 7, index and key come from the captured target at run time.
                listener.onEvent(target.index, target.key, loadInfo);
                break;
            }
            case 12: {
                render.FrameHandler frameHandler = (render.FrameHandler) this.first;
                render.FrameListener frameListener = (render.FrameListener) this.second;
                frameHandler.getClass();
                // frameHandler is only null-checked; the listener alone does the work.
                frameListener.onFrame();
                break;
            }
            case 13: {
                holders.EventDispatcher dispatcher = (holders.EventDispatcher) this.first;
                core.TrackFormat format = (core.TrackFormat) this.second;
                playback.DecoderEvaluation evaluation = (playback.DecoderEvaluation) this.third;
                render.VideoListener videoListener = (render.VideoListener) dispatcher.listener;
                PlaybackEngine engine = ((ComponentListener) videoListener).engine;
                // Unlike kind 6, the new format is also stored on the engine, before the event
                // time and event are built.
                engine.videoFormat = format;
                analytics.EventCollector collector = engine.eventCollector;
                analytics.EventStamp eventStamp = collector.newEventTime();
                collector.sendEvent(eventStamp, 1017, new analytics.FormatEvent(eventStamp, format, evaluation, 0));
                break;
            }
            case 14: {
                database.StatementHost statementHost = (database.StatementHost) this.first;
                String sql = (String) this.second;
                List inputArguments = (List) this.third;
                Checks.checkParameter(statementHost, "this$0");
                Checks.checkParameter(sql, "$sql");
                Checks.checkParameter(inputArguments, "$inputArguments");
                throw null;
            }
            case 15: {
                sync.MutableListener asyncListener = (sync.MutableListener) this.first;
                Object value = this.second;
                StoreException error = (StoreException) this.third;
                // muted is read when the task runs, not when it was queued, so an event queued
                // just before muting is still dropped.
                if (asyncListener.muted) break;
                asyncListener.delegate.onEvent(value, error);
                break;
            }
            case 16: {
                sync.StoreClient client = (sync.StoreClient) this.first;
                bundles.BundleStream bundleStream = (bundles.BundleStream) this.second;
                BundleLoadTask loadTask = (BundleLoadTask) this.third;
                sync.SyncCoordinator coordinator = client.coordinator;
                local.LocalCache localCache = coordinator.localCache;
                try {
                    bundles.BundleInfo bundleInfo = bundleStream.metadata();
                    // A bundle already in the local cache is not imported again; the task still
                    // completes with the full document and byte counts.
                    if (!localCache.hasBundle(bundleInfo)) {
                        // The first progress report shows zero documents and zero bytes out of the
                        // totals taken from the metadata.
                        loadTask.updateProgress(new LoadProgress(0, bundleInfo.documentCount, 0L, bundleInfo.byteCount, null, 2));
                        bundles.BundleImporter importer = new bundles.BundleImporter(localCache, bundleInfo);
                        long previousBytes = 0L;
                        // Reads elements until nextElement() returns null. Each element is passed
                        // the bytes consumed since the previous one: bytesRead of 120 and then 300
                        // gives 120 and then 180.
                        while (true) {
                            bundleStream.metadata();
                            bundles.BundleElement element = bundleStream.nextElement();
                            if (element == null) {
                                break;
                            }
                            long bytesRead = bundleStream.bytesRead;
                            LoadProgress progress = importer.addElement(element, bytesRead - previousBytes);
                            if (progress != null) {
                                loadTask.updateProgress(progress);
                            }
                            previousBytes = bytesRead;
                        }
                        // Changes from the finished import are emitted before the bundle record
                        // itself is saved in its own transaction.
                        coordinator.emitChanges(importer.finish(), null);
                        actions.DispatchRunnable saveBundle = new actions.DispatchRunnable(12, localCache, bundleInfo);
                        localCache.persistence.runInTransaction("Save bundle", saveBundle);
                    }
                    loadTask.complete(new LoadProgress(bundleInfo.documentCount, bundleInfo.documentCount,
                            bundleInfo.byteCount, bundleInfo.byteCount, null, 3));
                } catch (Exception exception) {
                    // Any failure, from reading metadata through saving, fails the load task with
                    // INVALID_ARGUMENT and the original exception as cause.
                    logging.Logs.write(2, "Firestore", "Loading bundle failed : %s", exception);
                    loadTask.fail(new StoreException("Bundle failed to load", ErrorCode.INVALID_ARGUMENT, exception));
                } finally {
                    // The input is closed on every path, success or failure; an IOException on
                    // close is only logged and does not change the task's outcome.
                    try {
                        bundleStream.input.close();
                    } catch (IOException exception) {
                        logging.Logs.write(2, "SyncEngine", "Exception while closing bundle", exception);
                    }
                }
                break;
            }
            case 17: {
                QuerySpec query;
                sync.StoreClient client = (sync.StoreClient) this.first;
                String queryName = (String) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                local.LocalCache localCache = client.localCache;
                localCache.getClass();
                analytics.IndexedSupplier lookup = new analytics.IndexedSupplier(23, localCache, queryName);
                // The lookup runs inside a persistence transaction; an unknown name yields a null
                // SavedQuery.
                bundles.SavedQuery savedQuery = (bundles.SavedQuery) localCache.persistence.callInTransaction("Get named query", lookup);
                if (savedQuery == null) {
                    query = null;
                } else {
                    bundles.StoredQuery storedQuery = savedQuery.query;
                    sync.QueryTarget target = storedQuery.target;
                    // Every field comes from the stored target except the limit type, which is
                    // taken from the stored query.
                    query = new QuerySpec(target.path, target.group, target.filters, target.ordering, target.limit,
                            storedQuery.limitType, target.start, target.end);
                }
                // When the lookup returns, the task completes with the rebuilt query, or with null
                // for an unknown name; this case never calls setException.
                taskCompletionSource.setResult(query);
                break;
            }
            case 18: {
                sync.StoreClient client = (sync.StoreClient) this.first;
                List mutations = (List) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                sync.SyncCoordinator coordinator = client.coordinator;
                coordinator.verifyCallback("writeMutations");
                local.LocalCache localCache = coordinator.localCache;
                localCache.getClass();
                // One write time is taken for the whole batch, so all its mutations share it.
                platform.WriteTime writeTime = new platform.WriteTime(new Date());
                // Keys are collected in a set, so several mutations on the same document
                // contribute one key.
                HashSet keys = new HashSet();
                for (mutation.Change change : (List<mutation.Change>) mutations) {
                    keys.add(change.key);
                }
                ops.WriteBatchTask writeTask = new ops.WriteBatchTask(localCache, keys, mutations, writeTime);
                local.WriteResult writeResult = (local.WriteResult) localCache.persistence.callInTransaction("Locally write mutations", writeTask);
                int batchId = writeResult.batchId;
                HashMap pendingWrites = coordinator.pendingWrites;
                // The completion source is not completed here. It is filed under the current user
                // and then under the batch id from the local write, so batch 7 lands at
                // pendingWrites[user][7].
                Map userWrites = (Map) pendingWrites.get(coordinator.currentUser);
                if (userWrites == null) {
                    userWrites = new HashMap();
                    pendingWrites.put(coordinator.currentUser, userWrites);
                }
                userWrites.put(batchId, taskCompletionSource);
                // Local changes are emitted before the remote side is flushed.
                coordinator.emitChanges(writeResult.changes, null);
                coordinator.remote.flush();
                break;
            }
            case 19: {
                local.LocalCache localCache = (local.LocalCache) this.first;
                holder.TargetSlot slot = (holder.TargetSlot) this.second;
                sync.QueryTarget target = (sync.QueryTarget) this.third;
                core.IdCounter idCounter = localCache.targetIds;
                // Ids advance by two: if next is 4, this target gets 4 and next becomes 6, so
                // every id keeps the parity of the starting value.
                int targetId = idCounter.next;
                idCounter.next = targetId + 2;
                slot.targetId = targetId;
                // The target is recorded with the persistence layer's current sequence number and
                // a LISTEN purpose. The slot receives both the id and this data before it is added
                // to the target cache.
                TargetData targetInfo = new TargetData(target, targetId, localCache.persistence.referenceTracker().currentSequence(),
                        local.Purpose.LISTEN);
                slot.targetData = targetInfo;
                localCache.targetCache.addTarget(targetInfo);
                break;
            }
            case 20: {
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                try {
                    ((Task) callable.call()).continueWith(executor, new sync.ResultForwarder(taskCompletionSource));
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                } catch (Throwable throwable) {
                    taskCompletionSource.setException(new IllegalStateException("Unhandled throwable in callTask.", throwable));
                }
                break;
            }
            case 21: {
                base.MessageHandlerService service = (base.MessageHandlerService) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                service.getClass();
                try {
                    // The completion source gets a null result even when handleIntent throws; that
                    // exception still propagates out of run() afterwards.
                    service.handleIntent(intent);
                } finally {
                    taskCompletionSource.setResult(null);
                }
                break;
            }
            case 22: {
                config.Personalization personalization = (config.Personalization) this.first;
                String key = (String) this.second;
                configstore.ConfigSnapshot snapshot = (configstore.ConfigSnapshot) this.third;
                holders.Holder tracker = personalization.tracker;
                events.EventLogger logger = (events.EventLogger) ((inject.LazyProvider) tracker.value).get();
                // Nothing is logged when the provider yields no logger or when either the metadata
                // or the values JSON has no entries.
                if (logger == null || snapshot.metadata.length() < 1 || snapshot.values.length() < 1) break;
                // The key needs metadata with a non-empty choiceId; optString returns an empty
                // string when the field is missing.
                JSONObject parameterMetadata = snapshot.metadata.optJSONObject(key);
                if (parameterMetadata == null) break;
                String choiceId = parameterMetadata.optString("choiceId");
                if (choiceId.isEmpty()) break;
                // With key k and choiceId c1, the first run logs both events. A later run with c1
                // again stops here, while c2 replaces the stored id and logs again.
                synchronized ((Map) tracker.extra) {
                    // Each choice is reported only once per key.
                    if (choiceId.equals(((Map) tracker.extra).get(key))) break;
                    ((Map) tracker.extra).put(key, choiceId);
                }
                Bundle assignmentParams = new Bundle();
                assignmentParams.putString("arm_key", key);
                assignmentParams.putString("arm_value", snapshot.values.optString(key));
                assignmentParams.putString("personalization_id", parameterMetadata.optString("personalizationId"));
                // armIndex defaults to -1 when absent; the other string fields default to empty
                // strings.
                assignmentParams.putInt("arm_index", parameterMetadata.optInt("armIndex", -1));
                assignmentParams.putString("group", parameterMetadata.optString("group"));
                ((events.EventLoggerImpl) logger).logEvent("fp", "personalization_assignment", assignmentParams);
                // A second event, carrying only the choice id, follows the assignment event.
                Bundle choiceParams = new Bundle();
                choiceParams.putString("_fpid", choiceId);
                ((events.EventLoggerImpl) logger).logEvent("fp", "_fpc", choiceParams);
                break;
            }
            case 23: {
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.first;
                PermissionsActivity.a(permissionsActivity, (String[]) this.second, (int[]) this.third);
                break;
            }
            case 24: {
                com.onesignal.core.internal.application.impl.m_2 applicationService =
                        (com.onesignal.core.internal.application.impl.m_2) this.first;
                Runnable runnable = (Runnable) this.second;
                com.onesignal.core.internal.application.impl.m_2.b(applicationService, runnable,
                        (com.onesignal.core.internal.application.impl.m_2) this.third);
                break;
            }
            case 25: {
                input.KeyChannelHandler keyHandler = (input.KeyChannelHandler) this.first;
                KeyRecord keyRecord = (KeyRecord) this.second;
                KeyEvent keyEvent = (KeyEvent) this.third;
                keyHandler.getClass();
                // The key is sent with the event's own timestamp, passing secondary before
                // primary.
                keyHandler.sendKey(false, keyRecord.secondary, keyRecord.primary, keyEvent.getEventTime());
                break;
            }
            case 26: {
                auth.AppRef appRef = (auth.AppRef) this.first;
                auth.ResultCallback result = (auth.ResultCallback) this.second;
                Boolean forceRefresh = (Boolean) this.third;
                // With no current user the callback gets the no-user error and no token request is
                // made.
                user.AuthUser currentUser = auth.UserLookup.find(appRef);
                if (currentUser == null) {
                    result.error(BaseCallback.noUserError());
                    break;
                }
                try {
                    // Unboxing happens inside the try, so a null forceRefresh reaches the callback
                    // as an error instead of escaping run().
                    boolean refresh = forceRefresh;
                    // Tasks.await blocks this thread until the token task finishes and throws if
                    // called on the main thread, so this kind must run off it.
                    user.TokenResult tokenResult = (user.TokenResult) Tasks.await(FirebaseAuth.getInstance(currentUser.app()).i(currentUser, refresh));
                    result.success(mapping.Converters.toTokenMap(tokenResult));
                    break;
                } catch (Exception exception) {
                    result.error(BaseCallback.wrapError(exception));
                }
                break;
            }
            case 27: {
                appinfo.CorePlugin corePlugin = (appinfo.CorePlugin) this.first;
                platform.AppInstance appInstance = (platform.AppInstance) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                corePlugin.getClass();
                try {
                    appInstance.checkNotDeleted();
                    String name = appInstance.name;
                    appInstance.checkNotDeleted();
                    appinfo.OptionsMessage options = appinfo.CorePlugin.convertOptions(appInstance.options);
                    Boolean dataCollection = appInstance.dataCollectionEnabled();
                    // Plugin constants are awaited, blocking this thread, before either null check
                    // below.
                    Map pluginConstants = (Map) Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(appInstance));
                    appinfo.AppMessage message = new appinfo.AppMessage();
                    // A null name or null pluginConstants raises IllegalStateException, which the
                    // catch turns into a failed task; name is checked first.
                    if (name != null) {
                        message.name = name;
                        message.options = options;
                        message.dataCollectionEnabled = dataCollection;
                        if (pluginConstants != null) {
                            message.pluginConstants = pluginConstants;
                            taskCompletionSource.setResult(message);
                            break;
                        }
                        throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
                    }
                    throw new IllegalStateException("Nonnull field \"name\" is null.");
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                break;
            }
            case 28: {
                configplugin.ConfigPlugin configPlugin = (configplugin.ConfigPlugin) this.first;
                platform.AppInstance appInstance = (platform.AppInstance) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                configPlugin.getClass();
                try {
                    // Any exception here, from getComponent, describe() or getAll(), fails the
                    // task instead of escaping run().
                    config.SettingsComponent component = (config.SettingsComponent) appInstance.getComponent(config.SettingsComponent.class);
                    config.RemoteSettings remoteSettings = component.getDefault();
                    HashMap constants = new HashMap(configplugin.ConfigPlugin.describe(remoteSettings));
                    constants.put("parameters", configplugin.ConfigPlugin.toParameterMap(remoteSettings.getAll()));
                    taskCompletionSource.setResult(constants);
                    break;
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                break;
            }
            default: {
                Map parameters = (Map) this.first;
                config.RemoteSettings remoteSettings = (config.RemoteSettings) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                try {
                    base.SettingsBuilder builder = new base.SettingsBuilder(2);
                    // Numbers are stored as their string form; other non-null values are skipped.
                    for (Map.Entry entry : (Set<Map.Entry>) parameters.entrySet()) {
                        Object value = entry.getValue();
                        if (value instanceof String) {
                            builder.put((String) entry.getKey(), (String) value);
                            continue;
                        }
                        // Long 3 gives "3", Integer 7 gives "7" and Double 2.5 gives "2.5";
                        // numbers are written straight into builder.values, not through put().
                        if (value instanceof Long) {
                            ((Map) builder.values).put((String) entry.getKey(), Long.toString((Long) value));
                            continue;
                        }
                        if (value instanceof Integer) {
                            ((Map) builder.values).put((String) entry.getKey(), Long.toString(((Integer) value).longValue()));
                            continue;
                        }
                        if (value instanceof Double) {
                            ((Map) builder.values).put((String) entry.getKey(), Double.toString((Double) value));
                            continue;
                        }
                        // A null value still goes through put() with its key.
                        if (value == null) {
                            builder.put((String) entry.getKey(), null);
                        }
                    }
                    settings.ConfigSettings configSettings = new settings.ConfigSettings(builder);
                    remoteSettings.getClass();
                    sync.TaskCallable applyTask = new sync.TaskCallable(4, remoteSettings, configSettings);
                    // The settings are applied on the remote settings' own executor, and this
                    // thread waits for that to finish before completing the task with null.
                    Tasks.await(Tasks.call(remoteSettings.executor, applyTask));
                    taskCompletionSource.setResult(null);
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                break;
            }
        }
    }
}
