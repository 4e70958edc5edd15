package mediautil;

import android.os.Build;

public final class Platform {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Platform() {
    }

    /**
     * The error code at the end of a platform diagnostic string, such as
     * "android.media.MediaCodec.error_neg_2" (-2); 0 when the string carries none.
     */
    public static int errorCodeFromDiagnostics(String diagnosticInfo) {
        if (diagnosticInfo == null) {
            return 0;
        }
        String[] parts = diagnosticInfo.split("_");
        if (parts.length < 2) {
            return 0;
        }
        try {
            int code = Integer.parseInt(parts[parts.length - 1]);
            return parts.length >= 3 && parts[parts.length - 2].equals("neg") ? -code : code;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
