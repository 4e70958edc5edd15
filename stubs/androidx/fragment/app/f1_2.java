// Stand-in for the fragment library's obfuscated transition helper: holds the platform transition implementation.
package androidx.fragment.app;

public class f1_2 {
    public static final j1_2 a = new l1_2();
}
