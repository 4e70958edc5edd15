package safeparcel;

import android.os.Parcelable;

/** Base of the safe-parcel classes, which write themselves with util.Preconditions. */
public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
