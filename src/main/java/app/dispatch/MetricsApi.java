/*
 * Static helpers for the media-metrics events: each check method throws
 * UnsupportedOperationException below API 31, and each new...Builder method returns a fresh
 * builder.
 */
package app.dispatch;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.os.Build;

/** Builders for the media-metrics events, which exist from API 31. */
public final class MetricsApi {
    private MetricsApi() {
    }

    /**
     * Shared by the three check methods. Run a check before calling the matching builder method,
     * because the builder classes exist only from API 31.
     */
    private static void checkApi() {
        if (Build.VERSION.SDK_INT < 31) {
            throw new UnsupportedOperationException("Media metrics need API 31");
        }
    }

    public static void checkErrorEventApi() {
        checkApi();
    }

    public static PlaybackErrorEvent.Builder newErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static void checkNetworkEventApi() {
        checkApi();
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static void checkStateEventApi() {
        checkApi();
    }

    public static PlaybackStateEvent.Builder newStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
