package subtitle;

/** Makes subtitle parsers for the formats it supports. */
public interface ParserFactory {
}
