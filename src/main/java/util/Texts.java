package util;

import java.util.Locale;

public final class Texts {
    private Texts() {
    }

    /**
     * String.format in Locale.US, so the text does not depend on the device's locale.
     */
    public static String formatInvariant(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
