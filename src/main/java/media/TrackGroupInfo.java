package media;

/** A track group of the player, with its track type and which of its tracks are selected. */
public class TrackGroupInfo {
    public final FormatGroup group;
    public final int length;
    public final int type;
    public final boolean[] selected;

    public TrackGroupInfo(FormatGroup group, int type, boolean[] selected) {
        this.group = group;
        this.length = group.length;
        this.type = type;
        this.selected = selected;
    }
}
