package configstore;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Reads stored config values.
public class ValueReader {
    /** The encoding of stored values. */
    public static final Charset charset = StandardCharsets.UTF_8;
}
