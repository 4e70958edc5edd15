package app.dispatch;

import analytics.EventStamp;

/** Told when a playback session becomes the current one and when it finishes. */
public interface SessionCallbacks {
    void onSessionActive(EventStamp eventTime, String sessionId);

    void onSessionFinished(EventStamp eventTime, String sessionId);
}
