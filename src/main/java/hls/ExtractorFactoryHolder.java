package hls;

/** Holds the subtitle parser factory that extractors for HLS chunks are made with. */
public class ExtractorFactoryHolder {
    public final subtitle.ParserFactory parserFactory;

    public ExtractorFactoryHolder(subtitle.ParserFactory parserFactory) {
        this.parserFactory = parserFactory;
    }
}
