package rtsp;

/**
 * The timing of an RTSP session, as a PLAY response reports it.
 */
public class SessionTiming {
}
