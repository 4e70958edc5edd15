/*
 * Guards that throw a message-less IllegalStateException or IllegalArgumentException, plus one
 * ReferenceDelegate per instance.
 */
package core;

import local.ReferenceDelegate;

/**
 * State checks, and the local persistence that is told when document references go away.
 */
public class CoreSupport {
    private final ReferenceDelegate referenceDelegate = new ReferenceDelegate();

    public ReferenceDelegate referenceDelegate() {
        return referenceDelegate;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the reference unchanged, so a caller can check and assign in one expression.
     */
    public static <T> T checkStateNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }
}
