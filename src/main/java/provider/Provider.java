/*
 * An empty marker interface that declares no methods to implement.
 */
package provider;

public interface Provider {
}
