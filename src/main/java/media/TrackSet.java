package media;

import collect.ImmutableList;

/** The track groups available to the player. */
public class TrackSet {
    public final ImmutableList groups;

    public TrackSet(TrackGroupInfo... groups) {
        this.groups = ImmutableList.fromArray(groups.length, groups);
    }

    /** Whether a selected track has the type (1 audio, 2 video, 3 text). */
    public boolean isTypeSelected(int trackType) {
        for (Object element : groups) {
            TrackGroupInfo group = (TrackGroupInfo) element;
            if (group.type == trackType) {
                for (boolean selected : group.selected) {
                    if (selected) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
