package trackselection;

/**
 * Builds selection candidates for one renderer's format group from each track's support level.
 */
public interface TrackSelectionFactory {
    collect.Selection createTrackSelections(int rendererIndex, media.FormatGroup group, int[] formatSupport);
}
