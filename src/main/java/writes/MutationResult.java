package writes;

import java.util.List;

import model.DocVersion;

/** The back end's answer to one write: the version it wrote and the values its transforms gave. */
public class MutationResult {
    public final DocVersion version;
    public final List transformResults;

    public MutationResult(DocVersion version, List transformResults) {
        this.version = version;
        this.transformResults = transformResults;
    }
}
