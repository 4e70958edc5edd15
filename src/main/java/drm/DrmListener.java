/*
 * Receives a DRM error together with its window index and period key.
 */
package drm;

import source.PeriodKey;

public interface DrmListener {
    void onError(int windowIndex, PeriodKey key, Exception error);
}
