// Stand-in for the lifecycle library's obfuscated process lifecycle: keeps its observers (a adds one, b removes one) and calls their t() once the app's first activity is resumed.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class o_2 implements Application.ActivityLifecycleCallbacks {
    public final List<DefaultLifecycleObserver> observers = new CopyOnWriteArrayList<>();

    /** Follows the application's activity callbacks until the first activity is resumed. */
    public o_2(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void a(DefaultLifecycleObserver observer) {
        observers.add(observer);
    }

    public void b(DefaultLifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        for (DefaultLifecycleObserver observer : observers) {
            observer.t();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
