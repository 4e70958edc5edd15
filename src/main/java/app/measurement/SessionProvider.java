/*
 * A marker interface that declares no methods.
 */
package app.measurement;

public interface SessionProvider {
}
