package local;

import model.DocumentKey;

import java.util.HashSet;
import java.util.Set;

/**
 * The persistence's view of references: the targets still live and the documents that lost a
 * reference and may now be collected.
 */
public class ReferenceDelegate {
    public final Set<TargetData> liveTargets = new HashSet<>();
    public final Set<DocumentKey> orphanedDocuments = new HashSet<>();

    public void removeReference(DocumentKey key) {
        orphanedDocuments.add(key);
    }

    public void removeTarget(TargetData targetData) {
        liveTargets.remove(targetData);
    }
}
