// Stand-in for the lifecycle library's observer contract, with its obfuscated callbacks.
package androidx.lifecycle;

public interface DefaultLifecycleObserver {
    void t();

    void A(t_2 owner);

    void d(t_2 owner);

    void e(t_2 owner);

    void l(t_2 owner);

    void p(t_2 owner);
}
