/*
 * Decodes a stored bundled query from protobuf bytes by reading tags until readTag returns 0.
 * Fields that never appear keep their defaults: an empty parent, empty bytes and FIRST.
 */
package bundleproto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * A stored bundled query: parent (field 1, string), structured query (field 2, bytes) and limit
 * type (field 3, enum).
 */
public final class Row {
    private String parent = "";
    private ByteString structuredQuery = ByteString.EMPTY;
    private Order limitType = Order.FIRST;

    public static Row parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Row row = new Row();
        CodedInputStream input = CodedInputStream.newInstance(data);
        try {
            // A tag is (field << 3) | wire type. So 10 is field 1 as length-delimited, 18 is field
            // 2 as length-delimited, and 24 is field 3 as a varint.
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag == 10) {
                    row.parent = input.readStringRequireUtf8();
                } else if (tag == 18) {
                    row.structuredQuery = input.readBytes();
                } else if (tag == 24) {
                    // Wire value 0 maps to FIRST, and every other value maps to LAST.
                    row.limitType = input.readEnum() == 0 ? Order.FIRST : Order.LAST;
                } else {
                    // Unknown fields are skipped, so rows carrying extra fields still parse.
                    input.skipField(tag);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            // Any other read failure is wrapped, so callers handle a single exception type.
            throw new InvalidProtocolBufferException(e);
        }
        return row;
    }

    public Order getLimitType() {
        return limitType;
    }

    public String getParent() {
        return parent;
    }

    public ByteString getStructuredQuery() {
        return structuredQuery;
    }
}
