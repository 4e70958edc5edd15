package util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Argument checks, and the safe-parcel writer: an object or variable-length field opens with the
 * int {@code id | 0xFFFF0000} followed by an int size that endHeader fills in; a fixed-size field
 * opens with {@code id | size << 16}. A null value with writeNull false writes nothing.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** Opens a variable-size header and returns the position where its data starts. */
    public static int beginHeader(int id, Parcel parcel) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endHeader(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        parcel.writeInt(id | 8 << 16);
        parcel.writeLong(value);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(id | 4 << 16);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (hasValue(parcel, id, value, writeNull)) {
            int start = beginHeader(id, parcel);
            parcel.writeString(value);
            endHeader(start, parcel);
        }
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
        if (hasValue(parcel, id, value, writeNull)) {
            int start = beginHeader(id, parcel);
            parcel.writeByteArray(value);
            endHeader(start, parcel);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (hasValue(parcel, id, value, writeNull)) {
            int start = beginHeader(id, parcel);
            parcel.writeBundle(value);
            endHeader(start, parcel);
        }
    }

    public static void writeStringList(Parcel parcel, int id, List value, boolean writeNull) {
        if (hasValue(parcel, id, value, writeNull)) {
            int start = beginHeader(id, parcel);
            parcel.writeStringList(value);
            endHeader(start, parcel);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (hasValue(parcel, id, value, writeNull)) {
            int start = beginHeader(id, parcel);
            value.writeToParcel(parcel, flags);
            endHeader(start, parcel);
        }
    }

    /** True when the value has data to write; a null with writeNull true gets an empty field. */
    private static boolean hasValue(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value != null) {
            return true;
        }
        if (writeNull) {
            parcel.writeInt(id);
        }
        return false;
    }
}
