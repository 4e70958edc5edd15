/*
 * Holds an immutable description of one RPC method: its call type, full name, tracing flag and the
 * request and response marshallers. Instances come from this constructor or from the
 * DescriptorBuilder that newBuilder returns.
 */
package rpc;

import media.DescriptorBuilder;

/** Describes one RPC method: its type, full name and message marshallers. */
public final class MethodSpec {
    public final MethodType type;
    public final String fullMethodName;
    public final boolean sampledToLocalTracing;
    public final Object requestMarshaller;
    public final Object responseMarshaller;

    public MethodSpec(MethodType type, String fullMethodName, boolean sampledToLocalTracing, Object requestMarshaller,
            Object responseMarshaller) {
        this.type = type;
        this.fullMethodName = fullMethodName;
        this.sampledToLocalTracing = sampledToLocalTracing;
        this.requestMarshaller = requestMarshaller;
        this.responseMarshaller = responseMarshaller;
    }

    /**
     * Returns a new DescriptorBuilder each time; callers set its fields and then call build.
     */
    public static DescriptorBuilder newBuilder() {
        return new DescriptorBuilder();
    }

    /** "service/method". */
    public static String fullName(String service, String method) {
        // For example, service "google.firestore.v1.Firestore" and method "Commit" give
        // "google.firestore.v1.Firestore/Commit".
        return service + "/" + method;
    }
}
