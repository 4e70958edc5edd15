package trackselection;

import core.TrackFormat;
import media.FormatGroup;

/** A text track that may be selected, with the override string it was made with. */
public class TextTrackCandidate {
    public final int rendererIndex;
    public final int trackIndex;
    public final TrackFormat format;
    public final int formatSupport;
    public final String selectionOverride;

    public TextTrackCandidate(int rendererIndex, FormatGroup group, int trackIndex, SelectionParameters parameters,
            int formatSupport, String selectionOverride) {
        this.rendererIndex = rendererIndex;
        this.trackIndex = trackIndex;
        this.format = group.formats[trackIndex];
        this.formatSupport = formatSupport;
        this.selectionOverride = selectionOverride;
    }
}
