/*
 * Sets the DRM type on a platform PlaybackMetrics builder, passing the value unchanged.
 */
package mediautil;

import android.media.metrics.PlaybackMetrics;

public final class MetricsCompat {
    private MetricsCompat() {
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}
