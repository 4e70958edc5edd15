package hls;

import core.TrackFormat;

/** Outputs the samples of a single track of the format unchanged. */
public class PassthroughExtractor implements extractor.Extractor {
    public final TrackFormat format;

    public PassthroughExtractor(TrackFormat format) {
        this.format = format;
    }
}
