package media;

/** A session command: its id and its options, if any. */
public class Command {
    private final int id;
    private final Options options;

    public Command(int id, Options options) {
        this.id = id;
        this.options = options;
    }

    public int id() {
        return id;
    }

    public Options options() {
        return options;
    }
}
