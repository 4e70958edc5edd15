// Stand-in for the lifecycle library's obfuscated lifecycle: keeps its observers; a adds one, b removes one.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class o_2 {
    public final List<DefaultLifecycleObserver> observers = new CopyOnWriteArrayList<>();

    public void a(DefaultLifecycleObserver observer) {
        observers.add(observer);
    }

    public void b(DefaultLifecycleObserver observer) {
        observers.remove(observer);
    }
}
