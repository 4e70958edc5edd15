/*
 * Bundle metadata together with the totals the bundle header declares. BundleImporter uses the
 * document count and byte count as its progress totals.
 */
package bundles;

import bundle.BundleMeta;

import model.DocVersion;

public class BundleInfo extends BundleMeta {
    public final int documentCount;
    public final long byteCount;

    public BundleInfo(String bundleId, DocVersion createTime, int documentCount, long byteCount) {
        super(bundleId, createTime);
        this.documentCount = documentCount;
        this.byteCount = byteCount;
    }
}
