/*
 * Declares Host, an interface with no members.
 */
package host;

public interface Host {
}
