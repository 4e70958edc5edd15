/*
 * Enumerates purposes; LISTEN is the only declared constant.
 */
package local;

public enum Purpose {
    LISTEN
}
