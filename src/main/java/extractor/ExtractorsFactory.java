/*
 * Declares how extractor arrays are made, optionally from a URI and headers, and how a factory is
 * reconfigured.
 */
package extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map headers);

    ExtractorsFactory withProvider(subtitle.ParserFactory provider);

    ExtractorsFactory withFlag(boolean flag);
}
