package drm;

import java.io.IOException;

/** A DRM session failed; the cause is the MediaDrm error. */
public class DrmFailure extends IOException {
    public DrmFailure(Throwable cause) {
        super(cause);
    }
}
