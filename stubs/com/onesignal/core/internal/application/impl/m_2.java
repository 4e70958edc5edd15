// Stand-in for the push SDK's application service: tracks the current activity and runs work once it is ready.
package com.onesignal.core.internal.application.impl;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class m_2 {
    public Activity current;
    private final List<Consumer<Activity>> activityHandlers = new ArrayList<>();

    /** Called when an activity comes to the front; each waiting handler gets it. */
    public void activityResumed(Activity activity) {
        List<Consumer<Activity>> handlers;
        synchronized (this) {
            current = activity;
            handlers = new ArrayList<>(activityHandlers);
        }
        for (Consumer<Activity> handler : handlers) {
            handler.accept(activity);
        }
    }

    /**
     * Registers a one-shot handler on service: once an activity is available it runs runnable if the activity's
     * window is attached, or otherwise waits on self for the next activity.
     */
    public static void b(m_2 service, Runnable runnable, m_2 self) {
        Consumer<Activity> handler = new Consumer<Activity>() {
            @Override
            public void accept(Activity activity) {
                synchronized (service) {
                    service.activityHandlers.remove(this);
                }
                if (activity.getWindow().getDecorView().isAttachedToWindow()) {
                    runnable.run();
                } else {
                    synchronized (self) {
                        self.activityHandlers.add(this);
                    }
                }
            }
        };
        Activity activity;
        synchronized (service) {
            service.activityHandlers.add(handler);
            activity = service.current;
        }
        if (activity != null) {
            handler.accept(activity);
        }
    }
}
