/*
 * Key pairing Resources with a Theme. Two keys are equal when their resources are equal and their
 * themes are equal or both null, and hashCode combines the same two fields, so equal keys hash
 * alike; resources must be non-null for equals.
 */
package ui.theme;

import android.content.res.Resources;

import java.util.Objects;

public final class ThemedResourceKey {
    public final Resources resources;
    public final Resources.Theme theme;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ThemedResourceKey that = (ThemedResourceKey) other;
        return resources.equals(that.resources) && Objects.equals(theme, that.theme);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(resources, theme);
    }

    public ThemedResourceKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }
}
