package media;

import core.TrackFormat;

/** Collects the fields of a format; -1 means a dimension is unknown. */
public class FormatBuilder {
    public int width = -1;
    public int height = -1;
    public DrmData drmInitData;
    public String sampleMimeType;

    public FormatBuilder() {
    }

    public FormatBuilder(TrackFormat format) {
        width = format.width;
        height = format.height;
        drmInitData = format.drmInitData;
        sampleMimeType = format.sampleMimeType;
    }
}
