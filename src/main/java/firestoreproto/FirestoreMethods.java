package firestoreproto;

import rpc.MethodSpec;

/** The RPC method descriptors of the remote database, built on first use. */
public final class FirestoreMethods {
    public static volatile MethodSpec commitMethod;

    private FirestoreMethods() {
    }
}
