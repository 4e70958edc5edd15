package model;

import android.os.Parcel;
import android.os.Parcelable;

/** The options a tile overlay is added with; it holds no settings yet, so it writes nothing. */
public final class TileOverlayOptions implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
