package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import appinfo.AppMessage;
import appinfo.CorePlugin;

import auth.AppRef;
import auth.AuthError;
import auth.ResultCallback;

import base.MessageHandlerService;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.core.activities.PermissionsActivity;
import com.onesignal.core.internal.application.impl.m_2;

import config.Personalization;
import config.RemoteSettings;
import config.SettingsComponent;

import configplugin.ConfigPlugin;

import configstore.ConfigSnapshot;

import events.EventLoggerImpl;

import input.KeyChannelHandler;

import io.flutter.embedding.engine.EngineMessenger;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import platform.AppInstance;

import user.AuthUser;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskServicesTest {
    @Test
    public void serviceIntentCompletesTheTaskEvenWhenHandlingThrows() throws Exception {
        List<String> titles = new ArrayList<>();
        MessageHandlerService service = new MessageHandlerService() {
            @Override
            protected void onMessageReceived(Bundle data) {
                titles.add(data.getString("title"));
                if (data.getBoolean("broken")) {
                    throw new IllegalStateException("broken message");
                }
            }
        };
        Intent broken = new Intent(MessageHandlerService.ACTION_RECEIVE).putExtra("title", "x").putExtra("broken", true);
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(MessageHandlerService.ACTION_RECEIVE).putExtra("title", "hi"), 0, 1));
        service.onStartCommand(broken, 0, 2);
        for (int wait = 0; wait < 500 && shadowOf(service).getStopSelfId() != 2; wait++) {
            Thread.sleep(10);
        }
        assertEquals(2, shadowOf(service).getStopSelfId());
        assertEquals(List.of("hi", "x"), titles);
    }

    @Test
    public void personalizationIsLoggedOncePerChoice() throws Exception {
        EventLoggerImpl logger = new EventLoggerImpl();
        Personalization personalization = new Personalization(() -> logger);
        JSONObject metadata = new JSONObject(
                "{\"color\":{\"choiceId\":\"c1\",\"armIndex\":2}}");
        ConfigSnapshot snapshot = new ConfigSnapshot(new JSONObject("{\"color\":\"blue\"}"), metadata);
        new BackgroundTask(personalization, "color", snapshot, 22).run();
        new BackgroundTask(personalization, "color", snapshot, 22).run();
        new BackgroundTask(personalization, "size", snapshot, 22).run();
        assertEquals(2, logger.events.size());
        Bundle assignment = logger.events.get(0).getBundle("params");
        assertEquals("personalization_assignment", logger.events.get(0).getString("name"));
        assertEquals("blue", assignment.getString("arm_value"));
        assertEquals(2, assignment.getInt("arm_index"));
        assertEquals("c1", logger.events.get(1).getBundle("params").getString("_fpid"));
    }

    @Test
    public void permissionResultReachesTheRegisteredCallback() {
        List<String> outcomes = new ArrayList<>();
        PermissionsActivity.callbacks.put("location", new PermissionsActivity.Callback() {
            @Override
            public void onAccept() {
                outcomes.add("accepted");
            }

            @Override
            public void onReject(boolean fallbackToSettings) {
                outcomes.add("rejected, settings " + fallbackToSettings);
            }
        });
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        activity.permissionType = "location";
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        new BackgroundTask(activity, location, new int[] {PackageManager.PERMISSION_GRANTED}, 23).run();
        new BackgroundTask(activity, location, new int[] {PackageManager.PERMISSION_DENIED}, 23).run();
        new BackgroundTask(activity, new String[0], new int[0], 23).run();
        assertEquals(List.of("accepted", "rejected, settings true", "rejected, settings false"), outcomes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void runnableRunsOnceTheActivityIsReady() {
        m_2 applicationService = new m_2();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        applicationService.activityResumed(controller.get());
        int[] runs = {0};
        new BackgroundTask(applicationService, (Runnable) () -> runs[0]++, applicationService, 24).run();
        assertEquals(0, runs[0]);
        controller.start().resume().visible();
        applicationService.activityResumed(controller.get());
        applicationService.activityResumed(controller.get());
        assertEquals(1, runs[0]);
    }

    @Test
    public void synthesizedKeyUpGoesToTheEngineKeyChannel() {
        EngineMessenger messenger = new EngineMessenger();
        KeyChannelHandler keyHandler = new KeyChannelHandler(messenger);
        keyHandler.sendKey(true, 0x61L, 0x70004L, 10L);
        KeyEvent keyEvent = new KeyEvent(0L, 250L, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0);
        new BackgroundTask(keyHandler, new KeyRecord(0x70004L, 0x61L), keyEvent, 25).run();
        assertTrue(keyHandler.pressedKeys.isEmpty());
        List<Object> call = messenger.calls.get(1);
        assertEquals("keyup", call.get(1));
        Map event = (Map) call.get(2);
        assertEquals(0x61L, event.get("logical"));
        assertEquals(250L, event.get("timestamp"));
    }

    @Test
    public void idTokenForTheSignedInUserOrTheNoUserError() {
        AppInstance app = new AppInstance("auth-app", new HashMap<>());
        List<Object> replies = new ArrayList<>();
        ResultCallback result = new ResultCallback() {
            @Override
            public void success(Object value) {
                replies.add(value);
            }

            @Override
            public void error(AuthError error) {
                replies.add(error.code);
            }
        };
        new BackgroundTask(new AppRef("auth-app"), result, true, 26).run();
        FirebaseAuth.getInstance(app).currentUser = new AuthUser(app, "user-1", "password");
        new BackgroundTask(new AppRef("auth-app"), result, false, 26).run();
        new BackgroundTask(new AppRef("auth-app"), result, null, 26).run();
        assertEquals("no-current-user", replies.get(0));
        Map token = (Map) replies.get(1);
        assertEquals("user-1", ((Map) token.get("claims")).get("sub"));
        assertEquals(3600_000L, (Long) token.get("expirationTimestamp") - (Long) token.get("issuedAtTimestamp"));
        assertEquals("unknown", replies.get(2));
    }

    @Test
    public void appDescriptionMessageCarriesOptionsAndPluginConstants() {
        AppInstance app = new AppInstance("described", Map.of("apiKey", "key", "appId", "1:app", "projectId", "proj"));
        FlutterFirebasePluginRegistry.plugins.put("plugins/test", instance -> Tasks.forResult(Map.of("app", instance.name)));
        TaskCompletionSource described = new TaskCompletionSource();
        new BackgroundTask(new CorePlugin(), app, described, 27).run();
        app.deleted = true;
        TaskCompletionSource deleted = new TaskCompletionSource();
        new BackgroundTask(new CorePlugin(), app, deleted, 27).run();
        FlutterFirebasePluginRegistry.plugins.remove("plugins/test");
        AppMessage message = (AppMessage) described.getTask().getResult();
        assertEquals("described", message.name);
        assertEquals("proj", message.options.projectId);
        assertEquals(Map.of("app", "described"), message.pluginConstants.get("plugins/test"));
        assertTrue(deleted.getTask().getException() instanceof IllegalStateException);
    }

    @Test
    public void configConstantsIncludeParameters() throws Exception {
        AppInstance app = new AppInstance("config-app", new HashMap<>());
        SettingsComponent component = new SettingsComponent(Runnable::run);
        app.components.put(SettingsComponent.class, component);
        RemoteSettings settings = component.getDefault();
        settings.defaults.put("color", "red");
        settings.defaults.put("size", "2");
        settings.activated.put("color", "blue");
        Map result = (Map) Tasks.await(new ConfigPlugin().getPluginConstantsForFirebaseApp(app));
        Task missing = new ConfigPlugin().getPluginConstantsForFirebaseApp(new AppInstance("bare-app", new HashMap<>()));
        assertThrows(ExecutionException.class, () -> Tasks.await(missing));
        Map parameters = (Map) result.get("parameters");
        assertEquals(Map.of("value", "blue", "source", "remote"), parameters.get("color"));
        assertEquals(Map.of("value", "2", "source", "default"), parameters.get("size"));
    }

    @Test
    public void customSignalsAreConvertedAndApplied() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        RemoteSettings settings = new RemoteSettings(executor);
        settings.customSignals.put("stale", "x");
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("text", "a");
        parameters.put("int", 5);
        parameters.put("long", 5L);
        parameters.put("double", 2.0);
        parameters.put("flag", true);
        parameters.put("stale", null);
        TaskCompletionSource applied = new TaskCompletionSource();
        new BackgroundTask(parameters, settings, applied, 11).run();
        executor.shutdown();
        assertTrue(applied.getTask().isSuccessful());
        assertEquals(Map.of("text", "a", "int", "5", "long", "5", "double", "2.0"), settings.customSignals);
    }
}
