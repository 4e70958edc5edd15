// Stand-in for androidx.fragment's obfuscated base class of the measurement components: holds the app and a teardown hook.
package androidx.fragment.app;

public abstract class l_2 {

    public final Object a;

    public l_2(Object a) {
        this.a = a;
    }

    /** Tears the component down. */
    public abstract void r();
}
