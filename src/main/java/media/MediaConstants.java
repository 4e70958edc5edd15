/*
 * Holds the UUIDs that identify DRM systems, parsed once when the class loads.
 */
package media;

import java.util.UUID;

/** DRM system ids. */
public final class MediaConstants {
    public static final UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
    public static final UUID PLAYREADY_UUID = UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95");
    public static final UUID CLEARKEY_UUID = UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e");

    /**
     * The private constructor stops instances, so only the constants are used.
     */
    private MediaConstants() {
    }
}
