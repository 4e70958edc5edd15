package app.measurement;

import android.os.Parcel;

import safeparcel.ParcelableBase;
import util.Preconditions;

/** The value holder of a UserPropertyRecord; it writes an object with no fields. */
public class UserProperty extends ParcelableBase {

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.endHeader(Preconditions.beginHeader(20293, parcel), parcel);
    }
}
