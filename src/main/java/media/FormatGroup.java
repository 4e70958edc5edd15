package media;

import core.TrackFormat;

/** Formats of the same content, for instance the bitrates of one video. */
public class FormatGroup {
    public final int length;
    public final TrackFormat[] formats;

    public FormatGroup(TrackFormat... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
