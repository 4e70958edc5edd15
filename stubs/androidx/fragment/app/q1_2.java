// Stand-in for the fragment library's obfuscated special-effects operation: records its completed effects.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class q1_2 {
    public final List<f_2> completed = new ArrayList<>();

    public void c(f_2 effect) {
        completed.add(effect);
    }
}
