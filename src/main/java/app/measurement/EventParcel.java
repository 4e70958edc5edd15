/*
 * Holds one logged event: its name, parameter bundle, payload bytes, origin, two time values and
 * an app id. writeToParcel writes them as numbered fields 1 to 7 between a begin and end header
 * pair. Reading back goes through CREATOR.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelableBase;
import util.Preconditions;

public final class EventParcel
extends ParcelableBase {
    public static final Parcelable.Creator<EventParcel> CREATOR = new ParcelCreator(5);

    public final long timestamp;

    public byte[] payload;

    public final String eventName;

    public final Bundle params;

    public final int origin;

    public final long creationTime;

    public String appId;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must be passed to endHeader after the last field to
        // close the block. The reading side matches on field numbers, so renumbering a field here
        // must be matched there.
        int header = Preconditions.beginHeader(20293, parcel);
        Preconditions.writeLong(parcel, 1, timestamp);
        Preconditions.writeByteArray(parcel, 2, payload, false);
        Preconditions.writeString(parcel, 3, eventName, false);
        Preconditions.writeBundle(parcel, 4, params, false);
        Preconditions.writeInt(parcel, 5, origin);
        Preconditions.writeLong(parcel, 6, creationTime);
        Preconditions.writeString(parcel, 7, appId, false);
        Preconditions.endHeader(header, parcel);
    }

    public EventParcel(long timestamp, byte[] payload, String eventName, Bundle params, int origin, long creationTime, String appId) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.eventName = eventName;
        this.params = params;
        this.origin = origin;
        this.creationTime = creationTime;
        this.appId = appId;
    }
}
