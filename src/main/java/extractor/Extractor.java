package extractor;

/** Reads the samples of a media stream. */
public interface Extractor {
}
