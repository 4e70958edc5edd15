/*
 * Wraps a list of strings and writes it into a Parcel as field 1 inside an outer header. The
 * constructor stores the caller's list reference, so later changes to that list show up in what
 * gets written.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import safeparcel.ParcelableBase;
import util.Preconditions;

public final class StringListParcel extends ParcelableBase {

    public final List items;

    public static final Parcelable.Creator<StringListParcel> CREATOR = new ParcelCreator(7);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        final int header = Preconditions.beginHeader(20293, parcel);
        Preconditions.writeStringList(parcel, 1, this.items, false);
        Preconditions.endHeader(header, parcel);
    }

    public StringListParcel(List items) {
        this.items = items;
    }
}
