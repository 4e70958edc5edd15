/*
 * Snapshot of one video track in a format group, taken at construction: the format is read from
 * the group at trackIndex, while the support levels and the constraint flag are stored exactly as
 * the caller gives them.
 */
package trackselection;

import core.TrackFormat;
import media.FormatGroup;

/** A video track that may be selected; isWithinMaxConstraints tells whether it fits the pixel cap. */
public class VideoTrackCandidate {
    public final int rendererIndex;
    public final int trackIndex;
    public final TrackFormat format;
    public final int formatSupport;
    public final int mixedTypeSupport;
    public final boolean isWithinMaxConstraints;

    public VideoTrackCandidate(int rendererIndex, FormatGroup group, int trackIndex, SelectionParameters parameters,
            int formatSupport, int mixedTypeSupport, boolean isWithinMaxConstraints) {
        this.rendererIndex = rendererIndex;
        this.trackIndex = trackIndex;
        // trackIndex must be a valid index into group.formats, or ArrayIndexOutOfBoundsException
        // is thrown.
        this.format = group.formats[trackIndex];
        this.formatSupport = formatSupport;
        this.mixedTypeSupport = mixedTypeSupport;
        this.isWithinMaxConstraints = isWithinMaxConstraints;
    }
}
