package holders;

/** Two slots: a value and an extra that goes with it. */
public class Holder {
    public final Object value;
    public final Object extra;

    public Holder(Object value, Object extra) {
        this.value = value;
        this.extra = extra;
    }
}
