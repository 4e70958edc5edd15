package inject;

/** What forwarders hand their values to. */
public class Record {
}
