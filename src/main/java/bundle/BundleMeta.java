package bundle;

import model.DocVersion;

/** The id and create time of a loaded bundle. */
public class BundleMeta {
    public final String bundleId;
    public final DocVersion createTime;

    public BundleMeta(String bundleId, DocVersion createTime) {
        this.bundleId = bundleId;
        this.createTime = createTime;
    }
}
