package app.dispatch;

import analytics.EventStamp;
import core.MediaTimeline;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps one session per period of the current timeline that events happened in, and which of
 * them is current. Guarded by the instance.
 */
public class SessionManager {
    public final SessionCallbacks callbacks;
    public MediaTimeline currentTimeline = new MediaTimeline();
    public final HashMap<String, SessionDescriptor> sessions = new HashMap<>();
    public String currentSessionId;
    private int sessionCount;

    public SessionManager(SessionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public synchronized void clearCurrentSession(SessionDescriptor session) {
        if (session.sessionId.equals(currentSessionId)) {
            currentSessionId = null;
        }
    }

    /** Makes the session of the event's period current; an event outside the timeline changes nothing. */
    public synchronized void updateCurrentSession(EventStamp eventTime) {
        SessionDescriptor session = sessionAt(eventTime);
        if (session == null || session.sessionId.equals(currentSessionId)) {
            return;
        }
        session.isCreated = true;
        currentSessionId = session.sessionId;
        callbacks.onSessionActive(eventTime, session.sessionId);
    }

    /** Creates the session of the event's period; with no current session it becomes current. */
    public synchronized void updateSessions(EventStamp eventTime) {
        SessionDescriptor session = sessionAt(eventTime);
        if (session != null) {
            session.isCreated = true;
            if (currentSessionId == null) {
                updateCurrentSession(eventTime);
            }
        }
    }

    /** After an automatic transition (reason 0) the sessions played past are finished. */
    public synchronized void updateSessionsWithDiscontinuity(EventStamp eventTime, int reason) {
        if (reason == 0) {
            finishSessions(eventTime, false);
        }
        updateCurrentSession(eventTime);
    }

    public synchronized void finishAllSessions(EventStamp eventTime) {
        finishSessions(eventTime, true);
    }

    private void finishSessions(EventStamp eventTime, boolean all) {
        Iterator<SessionDescriptor> iterator = sessions.values().iterator();
        while (iterator.hasNext()) {
            SessionDescriptor session = iterator.next();
            if (all || session.isFinishedAt(eventTime)) {
                iterator.remove();
                clearCurrentSession(session);
                if (session.isCreated) {
                    callbacks.onSessionFinished(eventTime, session.sessionId);
                }
            }
        }
    }

    /** The session of the period at the event's index in the current timeline, made if missing. */
    private SessionDescriptor sessionAt(EventStamp eventTime) {
        if (eventTime.windowIndex < 0 || eventTime.windowIndex >= currentTimeline.periodUids.size()) {
            return null;
        }
        Object periodUid = currentTimeline.periodUids.get(eventTime.windowIndex);
        for (SessionDescriptor session : sessions.values()) {
            if (session.periodUid.equals(periodUid)) {
                return session;
            }
        }
        SessionDescriptor session = new SessionDescriptor("session-" + ++sessionCount, periodUid);
        sessions.put(session.sessionId, session);
        return session;
    }
}
