package writes;

import model.DocumentKey;

/** Changes nothing; it only checks that a document read in a transaction is unchanged. */
public class VerifyMutation extends Mutation {
    public VerifyMutation(DocumentKey key, Object precondition) {
        super(key, precondition);
    }
}
