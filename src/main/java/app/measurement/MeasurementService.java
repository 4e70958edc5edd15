/*
 * Declares the operations of the measurement service and extends IInterface, the Android binder
 * interface type. Most calls take the caller's SessionInfo. There are separate calls for logging
 * events, setting and reading user and conditional user properties, starting and ending sessions,
 * and clearing or resetting data. Results come back as lists, strings or bytes, or through
 * ResultCallback and SessionCallback objects.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementService extends IInterface {
    void registerReceiver(SessionInfo clientSession, ReceiverRegistration measurementReceiver);

    void unregisterAll(SessionInfo clientSession);

    /**
     * The result arrives through eventCallback, not through a return value.
     */
    void logEventWithCallback(SessionInfo clientSession, Bundle eventParams, ResultCallback eventCallback);

    void startSession(SessionInfo clientSession);

    void setUserProperty(UserProperty userProperty, SessionInfo clientSession);

    void clearStorage(SessionInfo clientSession);

    String getAppInstanceId(SessionInfo clientSession);

    List getUserProperties(String first, String second, String third, boolean flag);

    void setConditionalUserProperty(UserPropertyRecord conditionalUserProperty, SessionInfo clientSession);

    List getFilteredUserProperties(String first, String second, boolean flag, SessionInfo clientSession);

    void handleBundle(Bundle eventParams, SessionInfo clientSession);

    void flushBatch(SessionInfo clientSession);

    SessionProvider getSessionProvider(SessionInfo clientSession);

    void endSession(SessionInfo clientSession);

    List getUserPropertiesFor(String packageName, String activityName, SessionInfo clientSession);

    void logEvent(Event event, SessionInfo clientSession);

    List getConditionalUserProperties(String first, String second, String third);

    void resetData(SessionInfo clientSession);

    void initialize(SessionInfo clientSession);

    byte[] evaluateEvent(Event event, String name);

    void recordTimestamp(long timestamp, String description, String keyType, String remoteServerAddress);

    /**
     * The requested types travel as an IntListParcel, and the answer comes back through
     * sessionCallback.
     */
    void getSessionDetails(SessionInfo clientSession, IntListParcel inputParamTypeList, SessionCallback sessionCallback);

    List getEventsForBundle(Bundle eventParams, SessionInfo clientSession);
}
