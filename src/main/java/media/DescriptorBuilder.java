/*
 * Holds the settings of an RPC method descriptor in public fields until build turns them into a
 * MethodSpec.
 */
package media;

import rpc.MethodSpec;
import rpc.MethodType;

/** Collects the settings of an RPC method descriptor. */
public class DescriptorBuilder {
    public MethodType type;
    public String fullMethodName;
    public boolean sampledToLocalTracing;
    public Object requestMarshaller;
    public Object responseMarshaller;

    public MethodSpec build() {
        // build does no checks: unset fields pass on as null or false.
        return new MethodSpec(type, fullMethodName, sampledToLocalTracing, requestMarshaller, responseMarshaller);
    }
}
