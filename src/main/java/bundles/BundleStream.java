/*
 * Reads a length-prefixed stream of JSON elements, each one an object with a single key naming its
 * type. metadata() must be the first call: it reads and caches the first element. If nextElement
 * were called before it, metadata() would read a later element and throw. bytesRead adds up each
 * element's prefix digits and body bytes.
 */
package bundles;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import model.DocVersion;

import org.json.JSONException;
import org.json.JSONObject;

import timekeeping.Timestamp;

/**
 * Reads a bundle: a sequence of JSON objects, each preceded by its length in bytes as decimal
 * digits. The first element holds the bundle's metadata.
 */
public class BundleStream {
    public final InputStream input;
    public long bytesRead;
    private BundleInfo metadata;

    public BundleStream(InputStream input) {
        this.input = input;
    }

    public BundleInfo metadata() throws IOException, JSONException {
        if (metadata == null) {
            BundleElement element = nextElement();
            // A missing first element and a first element of another type fail the same way.
            if (element == null || !element.type.equals("metadata")) {
                throw new IllegalArgumentException("The bundle does not start with its metadata");
            }
            JSONObject body = element.body;
            // createTime is in seconds.
            metadata = new BundleInfo(body.getString("id"), new DocVersion(new Timestamp(0, body.getLong("createTime"))),
                    body.getInt("totalDocuments"), body.getLong("totalBytes"));
        }
        return metadata;
    }

    /** The next element, or null at the end of the input. */
    public BundleElement nextElement() throws IOException, JSONException {
        int length = 0;
        int digits = 0;
        int next;
        // The '{' that ends the digit loop is the first byte of the JSON, and the length prefix
        // counts it.
        while ((next = input.read()) != '{') {
            // End of input is only clean before any digit. If the input ends after some digits, -1
            // fails the digit check below and an IOException is thrown.
            if (next == -1 && digits == 0) {
                return null;
            }
            if (next < '0' || next > '9') {
                throw new IOException("Bad length prefix in bundle");
            }
            // The number is built in base 10; for example, the digits "1" then "5" give 1*10 + 5 =
            // 15.
            length = length * 10 + next - '0';
            digits++;
        }
        byte[] json = new byte[length];
        json[0] = '{';
        // This loop reads until length bytes are filled, because read may return fewer bytes than
        // asked. With a length of 15 it reads 14 more bytes after the '{' already stored.
        for (int offset = 1; offset < length; ) {
            int count = input.read(json, offset, length - offset);
            if (count == -1) {
                throw new IOException("Reached the end of the bundle inside an element");
            }
            offset += count;
        }
        bytesRead += digits + length;
        JSONObject element = new JSONObject(new String(json, StandardCharsets.UTF_8));
        // The element's only key is taken as its type, and that key's object becomes the body.
        String type = element.keys().next();
        return new BundleElement(type, element.getJSONObject(type));
    }
}
