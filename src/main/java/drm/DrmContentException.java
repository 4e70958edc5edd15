package drm;

/** The content's DRM scheme is not supported. */
public class DrmContentException extends Exception {
}
