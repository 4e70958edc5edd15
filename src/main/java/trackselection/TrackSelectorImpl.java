package trackselection;

import collect.FieldSpec;

/** Selects tracks from the candidates made for each renderer. */
public class TrackSelectorImpl {
    public static final FieldSpec FORMAT_ORDER = new FieldSpec();
}
