package configfetch;

/** Fetches the remote config and records each fetch's outcome in the metadata store. */
public class FetchHandler {
    public final MetadataStore metadataStore;

    public FetchHandler(MetadataStore metadataStore) {
        this.metadataStore = metadataStore;
    }
}
