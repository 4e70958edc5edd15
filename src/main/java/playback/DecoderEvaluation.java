package playback;

/** Whether a decoder can be reused for a new format. */
public class DecoderEvaluation {
}
