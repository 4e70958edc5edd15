package audio;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import ui.theme.DispatchTask;

/**
 * Takes AudioManager's focus changes and hands each one to the manager on the main thread.
 */
public class FocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final FocusManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FocusListener(FocusManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        handler.post(new DispatchTask(this, focusChange, 1));
    }
}
