/*
 * Provider that returns the same object it was built with on every get.
 */
package di.internal;

import inject.Provider;
import lazy.Lazy;

public final class InstanceFactory implements Provider, Lazy {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    /**
     * Rejects null with NullPointerException; the public constructor makes no such check.
     */
    public static InstanceFactory of(Object instance) {
        if (instance != null) {
            return new InstanceFactory(instance);
        }
        throw new NullPointerException("instance cannot be null");
    }

    @Override // inject.Provider
    public final Object get() {
        return this.instance;
    }
}
