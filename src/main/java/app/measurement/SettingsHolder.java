/*
 * An empty class that declares no fields or methods.
 */
package app.measurement;

public class SettingsHolder {
}
