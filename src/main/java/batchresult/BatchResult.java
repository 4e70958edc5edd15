package batchresult;

import java.util.List;

import com.google.protobuf.ByteString;

import model.DocVersion;

import sortedmap.SortedTree;

import writes.MutationBatch;

/** The back end's acknowledgement of a batch: its commit version, one result per write. */
public class BatchResult {
    public final MutationBatch batch;
    public final ByteString streamToken;
    /** Each written document's acknowledged version. */
    public final SortedTree docVersions;
    public final List mutationResults;
    public final DocVersion commitVersion;

    public BatchResult(MutationBatch batch, ByteString streamToken, SortedTree docVersions, List mutationResults, DocVersion commitVersion) {
        this.batch = batch;
        this.streamToken = streamToken;
        this.docVersions = docVersions;
        this.mutationResults = mutationResults;
        this.commitVersion = commitVersion;
    }
}
