/*
 * Runnable whose kind picks what run does with target and arg. Kind 1 applies an audio focus
 * change to the listener's focus manager, and kind 2 releases the target with id arg from a local
 * target store. Kind 0 does nothing beyond calling getClass on target. Any other kind reports over
 * a system channel whether the fullscreen flag in arg is clear. The fields are final and set once,
 * so each task performs one fixed action.
 */
package ui.theme;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.util.SparseArray;
import android.view.View;

import androidx.datastore.preferences.protobuf.k0_2;

import channels.SystemChannel;

import core.CoreSupport;

import java.util.Arrays;
import java.util.Iterator;

import local.TargetData;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Depending on kind, arg is a focus-change code, a target id or a system UI visibility
     * bitmask.
     */
    public final int arg;

    @Override
    public final void run() {
        // This value is kept only for a transient loss that may duck when the content is not speech.
        int focusState = 4;
        int arg = this.arg;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((host.Host) target).getClass();
                return;
            // arg is an AudioManager focus-change code. A gain sends player command 1 and sets
            // state 2. A loss sends -1, abandons held focus and sets state 1. A transient loss
            // sends 0 and sets state 3. One that may duck does the same, but only for speech.
            // Any other value is just logged.
            case 1: {
                audio.FocusManager manager = ((audio.FocusListener) target).manager;
                manager.getClass();
                if (arg != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && arg != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    if (arg != AudioManager.AUDIOFOCUS_LOSS) {
                        if (arg != AudioManager.AUDIOFOCUS_GAIN) {
                            logging.LogUtil.logWarning(
                                    "Unknown focus change type: ",
                                    arg,
                                    "AudioFocusManager"
                            );
                        } else {
                            manager.setFocusState(2);
                            manager.executePlayerCommand(1);
                        }
                    } else {
                        manager.executePlayerCommand(-1);
                        manager.abandonFocusIfHeld();
                        manager.setFocusState(1);
                    }
                } else {
                    if (arg != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        media.PlaybackAttributes attributes = manager.audioAttributes;
                        if (attributes != null && attributes.contentType == AudioAttributes.CONTENT_TYPE_SPEECH) {
                            manager.executePlayerCommand(0);
                            focusState = 3;
                        }
                    } else {
                        manager.executePlayerCommand(0);
                        focusState = 3;
                    }
                    manager.setFocusState(focusState);
                }
                return;
            }
            // Hard-asserts that target id arg exists. It then removes from persistence every
            // document reference the view references held for that id, then the target itself, and
            // finally drops it from the id-to-data and target-to-id maps. store.persistence is
            // read before the exit check, so it is set even with no references, which the
            // removeTarget call after the loop needs.
            case 2: {
                local.TargetStore store = (local.TargetStore) target;
                SparseArray targets = store.targetDataById;
                TargetData targetData = (TargetData) targets.get(arg);
                asserts.Assertion.hardAssert("Tried to release nonexistent target: %s", targetData != null, arg);
                Iterator iterator = store.viewReferences.removeReferencesForId(arg).iterator();
                CoreSupport persistence;

                while (true) {
                    k0_2 references = (k0_2) iterator;
                    boolean hasNext = references.hasNext();
                    persistence = store.persistence;
                    if (!hasNext) {
                        break;
                    }
                    model.DocumentKey key = (model.DocumentKey) references.next();
                    persistence.referenceDelegate().removeReference(key);
                }
                persistence.referenceDelegate().removeTarget(targetData);
                targets.remove(arg);
                store.targetIdByTarget.remove(targetData.target);
                return;
            }
            // Sends true when arg lacks SYSTEM_UI_FLAG_FULLSCREEN and false when it has it, as the
            // one-element argument list of SystemChrome.systemUIChange on the plugin's channel.
            default: {
                io.flutter.plugin.platform.f_2 plugin = ((io.flutter.plugin.platform.e_2) target).b;
                SystemChannel channel;
                boolean visible;
                if ((arg & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    channel = plugin.b;
                    visible = true;
                } else {
                    channel = plugin.b;
                    visible = false;
                }
                channel.channel.invoke("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{visible}), null);
                return;
            }
        }
    }

    /**
     * The argument order differs from the field order: kind comes last.
     */
    public DispatchTask(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
