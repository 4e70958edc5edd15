package media;

/** The options a session command carries. */
public class Options {
}
