package drm;

/** The content's DRM keys have expired. */
public class DrmKeysExpiredException extends Exception {
}
