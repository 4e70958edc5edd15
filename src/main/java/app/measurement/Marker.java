/*
 * Declares no methods, so implementing it adds only a type.
 */
package app.measurement;

public interface Marker {
}
