package media;

import java.util.UUID;

/** The DRM init data of a format: one scheme-data entry per DRM system. */
public class DrmData {
    public final SchemeData[] schemeDatas;
    public final int schemeDataCount;

    public DrmData(SchemeData... schemeDatas) {
        this.schemeDatas = schemeDatas;
        this.schemeDataCount = schemeDatas.length;
    }

    public static class SchemeData {
        public final UUID uuid;

        public SchemeData(UUID uuid) {
            this.uuid = uuid;
        }
    }
}
