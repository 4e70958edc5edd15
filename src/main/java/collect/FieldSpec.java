package collect;

/** Names the order in which formats are ranked. */
public class FieldSpec {
}
