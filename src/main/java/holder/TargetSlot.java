package holder;

import local.TargetData;

/** Receives the id and data of a target allocated inside a transaction. */
public class TargetSlot {
    public int targetId;
    public TargetData targetData;
}
