/*
 * Holds a conditional user property: its name, origin, value holder, creation time, active flag,
 * the name of the triggering event with a timeout, and three events with one more time value. The
 * copy constructor copies each field by reference, so the UserProperty and Event objects are
 * shared with the source record. writeToParcel writes fields 2 to 12, one per member, inside one
 * header. No field 1 is written.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelableBase;
import util.Preconditions;

/**
 * Parcelable record of a user property together with its associated events.
 */
public final class UserPropertyRecord extends ParcelableBase {
    public static final Parcelable.Creator<UserPropertyRecord> CREATOR = new ParcelCreator(0);
    public String name;

    public String origin;

    public UserProperty valueHolder;

    public long creationTime;

    public boolean active;

    public String triggerEventName;

    public final Event triggerEvent;

    public long triggerTimeout;

    public Event timeToLiveEvent;

    public final long timeToLive;

    public final Event expiredEvent;

    /**
     * The source is checked with checkNotNull first. The copy is shallow: reassigning a non-final
     * field on the copy leaves the original alone, but changes made inside a shared valueHolder or
     * Event object are seen by both records.
     */
    public UserPropertyRecord(UserPropertyRecord conditionalUserPropertyParcel) {
        Preconditions.checkNotNull(conditionalUserPropertyParcel);
        name = conditionalUserPropertyParcel.name;
        origin = conditionalUserPropertyParcel.origin;
        valueHolder = conditionalUserPropertyParcel.valueHolder;
        creationTime = conditionalUserPropertyParcel.creationTime;
        active = conditionalUserPropertyParcel.active;
        triggerEventName = conditionalUserPropertyParcel.triggerEventName;
        triggerEvent = conditionalUserPropertyParcel.triggerEvent;
        triggerTimeout = conditionalUserPropertyParcel.triggerTimeout;
        timeToLiveEvent = conditionalUserPropertyParcel.timeToLiveEvent;
        timeToLive = conditionalUserPropertyParcel.timeToLive;
        expiredEvent = conditionalUserPropertyParcel.expiredEvent;
    }

    public UserPropertyRecord(String name, String origin, UserProperty valueHolder, long creationTime, boolean active, String triggerEventName, Event triggerEvent, long triggerTimeout, Event timeToLiveEvent, long timeToLive, Event expiredEvent) {
        this.name = name;
        this.origin = origin;
        this.valueHolder = valueHolder;
        this.creationTime = creationTime;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggerEvent = triggerEvent;
        this.triggerTimeout = triggerTimeout;
        this.timeToLiveEvent = timeToLiveEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field numbers start at 2, and the reading side must expect the same numbering.
        final int header = Preconditions.beginHeader(20293, parcel);
        Preconditions.writeString(parcel, 2, name, false);
        Preconditions.writeString(parcel, 3, origin, false);
        // Nested parcelables are written with the caller's flags passed on unchanged.
        Preconditions.writeParcelable(parcel, 4, valueHolder, flags, false);
        Preconditions.writeLong(parcel, 5, creationTime);
        Preconditions.writeBoolean(parcel, 6, active);
        Preconditions.writeString(parcel, 7, triggerEventName, false);
        Preconditions.writeParcelable(parcel, 8, triggerEvent, flags, false);
        Preconditions.writeLong(parcel, 9, triggerTimeout);
        Preconditions.writeParcelable(parcel, 10, timeToLiveEvent, flags, false);
        Preconditions.writeLong(parcel, 11, timeToLive);
        Preconditions.writeParcelable(parcel, 12, expiredEvent, flags, false);
        Preconditions.endHeader(header, parcel);
    }
}
