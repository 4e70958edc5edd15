package source;

/** What a media source loaded, carried by a load event. */
public class LoadInfo {
}
