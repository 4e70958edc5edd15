// Stand-in for the fragment library's obfuscated transition effect: k holds the shared-element views by name.
package androidx.fragment.app;

import android.view.View;

import collections.IndexedMap;

public class o_2 {
    public final IndexedMap<String, View> k = new IndexedMap<>();
}
