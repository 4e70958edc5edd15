/*
 * A subclass of AppComponent that adds no members of its own.
 */
package app.measurement;

public class ServiceHolder extends AppComponent {
}
