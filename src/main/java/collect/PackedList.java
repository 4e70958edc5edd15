package collect;

/** The list a ListBuilder made. */
public class PackedList extends FixedList {
    PackedList(Object[] elements) {
        super(elements);
    }
}
