/*
 * Wraps a list of Integer codes and parcels it as field 1, which holds a count followed by each
 * int.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import codes.CodeMapper;
import safeparcel.ParcelableBase;
import util.Preconditions;

public final class IntListParcel extends ParcelableBase {

    public static final Parcelable.Creator<IntListParcel> CREATOR = new ParcelCreator(6);

    public final List values;

    /**
     * Each argument goes through CodeMapper.toValue before boxing, so the list holds the mapped
     * codes. For example, of(3, 4) gives a two-element list of toValue(3) and toValue(4).
     */
    public static IntListParcel of(int... values) {
        final ArrayList list = new ArrayList(values.length);
        for (int i = 0; i < values.length; i++) {
            list.add(Integer.valueOf(CodeMapper.toValue(values[i])));
        }
        return new IntListParcel(list);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        final int header = Preconditions.beginHeader(20293, parcel);
        final List values = this.values;
        // A null list writes no field 1 at all. An empty list writes field 1 holding only the
        // count 0.
        if (values != null) {
            // Field 1 has its own header, which is nested inside the outer one and closed after
            // the last int.
            final int fieldHeader = Preconditions.beginHeader(1, parcel);
            int size = values.size();
            parcel.writeInt(size);
            for (int i = 0; i < size; i++) {
                parcel.writeInt(((Integer) values.get(i)).intValue());
            }
            Preconditions.endHeader(fieldHeader, parcel);
        }
        Preconditions.endHeader(header, parcel);
    }

    public IntListParcel(ArrayList values) {
        this.values = values;
    }
}
