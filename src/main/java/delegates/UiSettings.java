package delegates;

import remote.UiSettingsDelegate;

/** The map's UI settings, over the remote settings delegate (kind 12). */
public final class UiSettings {
    public final UiSettingsDelegate delegate;

    public UiSettings(UiSettingsDelegate delegate, int kind) {
        this.delegate = delegate;
    }
}
