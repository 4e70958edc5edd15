/*
 * Covers audio focus handling in FocusManager and two uses of DispatchTask: releasing a target
 * from a TargetStore, and forwarding system UI visibility to an engine channel. Each test builds
 * its own objects, runs them, and checks the state or messages they leave behind; the focus test
 * drives the main looper after every change.
 */
package ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;

import audio.FocusManager;

import channels.SystemChannel;

import core.CoreSupport;

import io.flutter.embedding.engine.EngineMessenger;
import io.flutter.plugin.platform.e_2;
import io.flutter.plugin.platform.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import local.Purpose;
import local.ReferenceDelegate;
import local.TargetData;
import local.TargetStore;

import media.PlaybackAttributes;

import model.DocumentKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    // T12
    @Test
    public void focusChangesDriveThePlayerAndTheFocusState() {
        AudioManager audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        List<Integer> commands = new ArrayList<>();
        // Collects, in order, the player commands the manager issues.
        FocusManager manager = new FocusManager(audioManager, commands::add);
        // 1 is AudioManager.AUDIOFOCUS_GAIN; the later -1, -2 and -3 are loss, transient loss, and
        // transient loss that may duck.
        changeFocus(manager, 1);
        assertEquals(2, manager.focusState);
        // The ducking outcome depends on the attributes: built from 2, the manager goes to state 4
        // at volume 0.2; built from 1, it goes to state 3.
        manager.audioAttributes = new PlaybackAttributes(2);
        changeFocus(manager, -3);
        assertEquals(4, manager.focusState);
        assertEquals(0.2f, manager.volumeMultiplier, 0f);
        manager.audioAttributes = new PlaybackAttributes(1);
        changeFocus(manager, -3);
        assertEquals(3, manager.focusState);
        changeFocus(manager, -2);
        // An unknown change only logs under AudioFocusManager and leaves the state at 3.
        changeFocus(manager, 7);
        assertEquals(3, manager.focusState);
        assertEquals("Unknown focus change type: 7", ShadowLog.getLogsForTag("AudioFocusManager").get(0).msg);
        // A permanent loss sets state 1 and abandons focus using the manager's own listener.
        changeFocus(manager, -1);
        assertEquals(1, manager.focusState);
        assertSame(manager.listener, shadowOf(audioManager).getLastAbandonedAudioFocusListener());
        assertEquals(Arrays.asList(1, 0, 0, -1), commands);
    }

    private static void changeFocus(FocusManager manager, int focusChange) {
        manager.listener.onAudioFocusChange(focusChange);
        // Runs any work the change posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // T13
    @Test
    public void releasingATargetDropsItsReferencesAndLookups() {
        CoreSupport persistence = new CoreSupport();
        TargetStore store = new TargetStore(persistence, new android.util.SparseArray());
        TargetData targetData = new TargetData("rooms where open", 7, 1, Purpose.LISTEN);
        // Target 7 is registered in every place the release must clear: both maps, the view
        // references, and the delegate's live targets.
        store.targetDataById.put(7, targetData);
        store.targetIdByTarget.put(targetData.target, 7);
        List<DocumentKey> keys = Arrays.asList(new DocumentKey("rooms/a"), new DocumentKey("rooms/b"));
        store.viewReferences.keysByTargetId.put(7, new HashSet<>(keys));
        ReferenceDelegate delegate = persistence.referenceDelegate();
        delegate.liveTargets.add(targetData);
        // Releasing hands the target's document keys to the delegate as orphaned documents.
        new DispatchTask(store, 7, 2).run();
        assertEquals(new HashSet<>(keys), delegate.orphanedDocuments);
        assertTrue(delegate.liveTargets.isEmpty() && store.targetIdByTarget.isEmpty() && store.viewReferences.keysByTargetId.isEmpty());
        assertNull(store.targetDataById.get(7));
        // A second release of the same id finds nothing and throws.
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> new DispatchTask(store, 7, 2).run());
        assertEquals("Tried to release nonexistent target: 7", error.getMessage());
    }

    // T14
    @Test
    public void systemUiVisibilityIsSentToTheEngine() {
        EngineMessenger engine = new EngineMessenger();
        e_2 visibilityListener = new e_2(new f_2(new SystemChannel(engine)));
        // Each run sends one message, in run order, so two runs give exactly two calls.
        new DispatchTask(visibilityListener, 4, 3).run();
        new DispatchTask(visibilityListener, 0, 3).run();
        assertEquals(Arrays.asList(
                Arrays.asList("flutter/platform", "SystemChrome.systemUIChange", Arrays.asList(false)),
                Arrays.asList("flutter/platform", "SystemChrome.systemUIChange", Arrays.asList(true))), engine.calls);
    }
}
