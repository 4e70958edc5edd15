/*
 * Holds fixed stream parameters that FrameHeaders.checkFrameHeader compares each candidate frame
 * header against.
 */
package extractor;

/**
 * The FLAC STREAMINFO values that frame headers are checked against.
 */
public class StreamInfo {
    /**
     * Upper bound for a header's block size; with a fixed block size it also turns a frame number
     * into a sample number.
     */
    public final int maxBlockSize;
    public final int minFrameSize;
    public final int sampleRate;
    public final int channels;
    public final int bitsPerSample;
    public final long totalSamples;

    public StreamInfo(int maxBlockSize, int minFrameSize, int sampleRate, int channels, int bitsPerSample, long totalSamples) {
        this.maxBlockSize = maxBlockSize;
        this.minFrameSize = minFrameSize;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.totalSamples = totalSamples;
    }
}
