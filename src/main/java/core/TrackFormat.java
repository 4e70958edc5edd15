/*
 * A track's format, copied from a builder; two formats are equal when width, height, DRM init data
 * and sample MIME type all match.
 */
package core;

/** The format of a media track. */
public class TrackFormat {
    /** Pixel width and height, -1 when unknown. */
    public final int width;
    public final int height;
    public final media.DrmData drmInitData;
    public final String sampleMimeType;

    /**
     * Fields are read once here, so later assignments to the builder's fields do not reach this
     * format.
     */
    public TrackFormat(media.FormatBuilder builder) {
        width = builder.width;
        height = builder.height;
        drmInitData = builder.drmInitData;
        sampleMimeType = builder.sampleMimeType;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TrackFormat)) {
            return false;
        }
        TrackFormat format = (TrackFormat) other;
        // Objects.equals treats two nulls as equal, so two formats that both lack DRM data or a
        // MIME type still match.
        return width == format.width && height == format.height
                && java.util.Objects.equals(drmInitData, format.drmInitData)
                && java.util.Objects.equals(sampleMimeType, format.sampleMimeType);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal formats get equal hashes.
        return java.util.Objects.hash(width, height, drmInitData, sampleMimeType);
    }
}
