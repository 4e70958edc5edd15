package bundles;

public class BundleInfo {
    public final String bundleId;
    public final long createTime;
    public final int documentCount;
    public final long byteCount;

    public BundleInfo(String bundleId, long createTime, int documentCount, long byteCount) {
        this.bundleId = bundleId;
        this.createTime = createTime;
        this.documentCount = documentCount;
        this.byteCount = byteCount;
    }
}
