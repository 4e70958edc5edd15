package media;

import java.io.OutputStream;
import java.util.logging.Logger;

/** Writes bytes to its owner's output stream. */
public class OutputWriter {
    public final OutputStream stream;
    public final Owner owner;

    public OutputWriter(OutputStream stream, Owner owner) {
        this.stream = stream;
        this.owner = owner;
    }

    /** The connection a writer belongs to. */
    public static class Owner {
        public volatile boolean closed;
        public final Logger logger = Logger.getLogger("OutputWriter");
    }
}
