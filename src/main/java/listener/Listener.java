/*
 * Declares Listener, an interface with no members.
 */
package listener;

public interface Listener {
}
