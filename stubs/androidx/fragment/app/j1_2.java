// Stand-in for the fragment library's obfuscated transition implementation base.
package androidx.fragment.app;

public abstract class j1_2 {
}
