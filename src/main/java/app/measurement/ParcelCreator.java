/*
 * Checks the object header, reads each field into an array indexed by its id, using the type
 * string of the kind, then builds that kind's class from the array. Kinds 0, 5 and 6 each have a
 * case, and kind 7 takes the default branches.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the parcel classes of this package back from the layout util.Preconditions writes: the
 * object header 20293, then fields by id; unknown ids are skipped and absent ones stay null.
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Field types by id for kinds 0, 5, 6 and 7: S String, U UserProperty, E Event, J long, Z
     * boolean, I int, B byte[], D Bundle, N count plus ints, T string list, '.' not a field.
     */
    private static final String[] FIELD_TYPES = {"..SSUJZSEJEJE", null, null, null, null, ".JBSDIJS", ".N", ".T"};

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The low 16 bits hold the id, which must be 20293 for the object header; the high 16 bits
        // hold the size.
        int header = parcel.readInt();
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        // end is an absolute position: the size counts from just after the header and any extended
        // size int.
        int end = readSize(header, parcel) + parcel.dataPosition();
        String types = FIELD_TYPES[kind];
        Object[] fields = new Object[types.length()];
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            int id = header & 0xFFFF;
            int fieldEnd = readSize(header, parcel) + parcel.dataPosition();
            // Ids beyond the type string are skipped; for example, id 9 under kind 6, whose string
            // ".N" has length 2.
            if (id < fields.length) {
                fields[id] = readField(types.charAt(id), parcel);
            }
            // Seeking to fieldEnd keeps the stream aligned after skipped ids and after types that
            // read nothing, such as 'U' and 'E'.
            parcel.setDataPosition(fieldEnd);
        }
        // Lands exactly at the object's end, passing over any trailing bytes.
        parcel.setDataPosition(end);
        switch (kind) {
            case 0:
                // Field 6 is boxed through Boolean.valueOf, so a true value is the cached
                // Boolean.TRUE; an absent field reads as false.
                return new UserPropertyRecord((String) fields[2], (String) fields[3], (UserProperty) fields[4],
                        longAt(fields, 5), fields[6] == Boolean.TRUE, (String) fields[7], (Event) fields[8],
                        longAt(fields, 9), (Event) fields[10], longAt(fields, 11), (Event) fields[12]);
            case 5:
                // An absent int field 5 becomes 0, in the same way longAt turns absent longs into
                // 0.
                return new EventParcel(longAt(fields, 1), (byte[]) fields[2], (String) fields[3],
                        (android.os.Bundle) fields[4], fields[5] == null ? 0 : (Integer) fields[5],
                        longAt(fields, 6), (String) fields[7]);
            case 6:
                return new IntListParcel((ArrayList) fields[1]);
            default:
                return new StringListParcel((ArrayList) fields[1]);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new UserPropertyRecord[size];
            case 5:
                return new EventParcel[size];
            case 6:
                return new IntListParcel[size];
            default:
                return new StringListParcel[size];
        }
    }

    private static int readSize(int header, Parcel parcel) {
        // A high half of 0xFFFF marks an extended size held in the next int; otherwise the high
        // half is the size. For example, header 0x00080003 is field 3 with 8 bytes.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    private static long longAt(Object[] fields, int id) {
        return fields[id] == null ? 0 : (Long) fields[id];
    }

    private static Object readField(char type, Parcel parcel) {
        switch (type) {
            case 'S':
                return parcel.readString();
            case 'U':
                // 'U' and 'E' make empty objects and consume nothing; the caller's seek to
                // fieldEnd skips their bytes.
                return new UserProperty();
            case 'E':
                return new Event();
            case 'J':
                return parcel.readLong();
            case 'Z':
                return parcel.readInt() != 0;
            case 'I':
                return parcel.readInt();
            case 'B':
                return parcel.createByteArray();
            case 'D':
                return parcel.readBundle(ParcelCreator.class.getClassLoader());
            case 'N':
                // A count followed by that many ints; for example, 2, 10, 20 gives [10, 20].
                int count = parcel.readInt();
                ArrayList<Integer> values = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    values.add(parcel.readInt());
                }
                return values;
            case 'T':
                return parcel.createStringArrayList();
            default:
                return null;
        }
    }
}
