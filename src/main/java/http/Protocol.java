/*
 * Enumerates two HTTP versions: 1.0 and 1.1.
 */
package http;

public enum Protocol {
    HTTP_1_0,
    HTTP_1_1
}
