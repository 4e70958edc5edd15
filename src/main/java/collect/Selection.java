package collect;

/** The track selection candidates made for one track group. */
public interface Selection {
}
