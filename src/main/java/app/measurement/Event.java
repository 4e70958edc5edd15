package app.measurement;

import android.os.Parcel;

import safeparcel.ParcelableBase;
import util.Preconditions;

/** An event carried by a UserPropertyRecord; it writes an object with no fields. */
public class Event extends ParcelableBase {

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.endHeader(Preconditions.beginHeader(20293, parcel), parcel);
    }
}
