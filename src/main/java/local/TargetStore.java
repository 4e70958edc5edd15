package local;

import android.util.SparseArray;

import core.CoreSupport;

import java.util.HashMap;
import java.util.Map;

/**
 * The local store's active targets, looked up by id and by target, and the documents each view
 * references.
 */
public class TargetStore {
    /** The local store's active targets: a target is listened to from allocation until its release. */
    public final SparseArray targetDataById;
    public final Map targetIdByTarget = new HashMap();
    public final ReferenceSet viewReferences = new ReferenceSet();
    public final CoreSupport persistence;

    public TargetStore(CoreSupport persistence, SparseArray targetDataById) {
        this.persistence = persistence;
        this.targetDataById = targetDataById;
    }

    public void addTarget(TargetData targetData) {
        targetDataById.put(targetData.targetId, targetData);
        targetIdByTarget.put(targetData.target, targetData.targetId);
    }
}
