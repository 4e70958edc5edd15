package tracing;

/** How much start-up work is traced; 0 traces the sections only. */
public final class TraceConfig {
    public static int level;

    private TraceConfig() {
    }
}
