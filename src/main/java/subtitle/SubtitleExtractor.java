package subtitle;

import core.TrackFormat;

/** Parses the subtitle samples of a single track of the format with the parser. */
public class SubtitleExtractor implements extractor.Extractor {
    public final Object parser;
    public final TrackFormat format;

    public SubtitleExtractor(Object parser, TrackFormat format) {
        this.parser = parser;
        this.format = format;
    }
}
