package source;

/**
 * Metadata that several samples share.
 */
public class SharedMetadata {
}
