// Stand-in for the subtitle parser factory of the androidx media library (obfuscated name kept).
package androidx.datastore.preferences.protobuf;

import java.util.Map;

import core.TrackFormat;

/** Gives the parser it was set up with for each supported sample MIME type. */
public class h_2 implements subtitle.ParserFactory {
    private final Map<String, Object> parsersByMimeType;

    public h_2(Map<String, Object> parsersByMimeType) {
        this.parsersByMimeType = parsersByMimeType;
    }

    /** Whether a parser exists for the format's sample MIME type. */
    public boolean k(TrackFormat format) {
        return parsersByMimeType.containsKey(format.sampleMimeType);
    }

    /** The parser for the format's sample MIME type. */
    public Object g(TrackFormat format) {
        return parsersByMimeType.get(format.sampleMimeType);
    }
}
