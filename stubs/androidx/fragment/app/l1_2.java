// Stand-in for the fragment library's obfuscated platform transition implementation.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public class l1_2 {
    /** Fills rect with the view's bounds on screen. */
    public static void e(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
