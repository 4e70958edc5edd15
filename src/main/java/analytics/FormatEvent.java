/*
 * Holds one renderer input-format change as immutable data: when it happened, the new format, the
 * decoder's evaluation of it, and whether the track is video or audio.
 */
package analytics;

import core.TrackFormat;

import playback.DecoderEvaluation;

/** A renderer's input format changed; kind 0 is video, 1 audio. */
public class FormatEvent {
    public final EventStamp stamp;
    public final TrackFormat format;
    public final DecoderEvaluation evaluation;
    public final int kind;

    public FormatEvent(EventStamp stamp, TrackFormat format, DecoderEvaluation evaluation, int kind) {
        this.stamp = stamp;
        this.format = format;
        this.evaluation = evaluation;
        this.kind = kind;
    }
}
