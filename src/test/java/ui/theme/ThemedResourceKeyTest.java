/*
 * Checks under Robolectric that two ThemedResourceKey objects built from the same Resources and
 * Theme, or from the same Resources and a null theme, are equal and have equal hash codes, and
 * that a different theme or a null theme gives an unequal key.
 */
package ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemedResourceKeyTest {
    @Test
    public void equalPartsMakeEqualKeysAndAnotherThemeDoesNot() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Resources.Theme theme = resources.newTheme();
        assertEquals(new ThemedResourceKey(resources, theme), new ThemedResourceKey(resources, theme));
        assertEquals(new ThemedResourceKey(resources, theme).hashCode(), new ThemedResourceKey(resources, theme).hashCode());
        assertEquals(new ThemedResourceKey(resources, null), new ThemedResourceKey(resources, null));
        // The second theme is a separate object with Theme_Black applied, so it differs from the
        // first both by identity and by its applied style.
        Resources.Theme other = resources.newTheme();
        other.applyStyle(android.R.style.Theme_Black, true);
        assertNotEquals(new ThemedResourceKey(resources, theme), new ThemedResourceKey(resources, other));
        assertNotEquals(new ThemedResourceKey(resources, theme), new ThemedResourceKey(resources, null));
    }
}
