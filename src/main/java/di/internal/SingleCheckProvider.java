/*
 * Wraps a factory provider so its first result is computed once and returned on every later get. A
 * volatile read outside a lock on this is followed by a second check inside it, and the factory
 * reference is dropped once the value is stored.
 */
package di.internal;

import inject.Provider;
import lazy.Lazy;

public final class SingleCheckProvider implements Provider, Lazy {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider factory;

    public SingleCheckProvider(Provider provider) {
        this.factory = provider;
    }

    /**
     * Returns an existing SingleCheckProvider as is, so it is never wrapped twice.
     */
    public static Provider of(Provider provider) {
        return provider instanceof SingleCheckProvider ? provider : new SingleCheckProvider(provider);
    }

    @Override // inject.Provider
    public final Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.factory.get();
                    Object current = this.instance;
                    // If factory.get re-entered this provider and stored a different object, the
                    // cycle is reported instead of keeping two instances.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    // A null result is cached too, since only UNINITIALIZED marks an unfilled
                    // slot.
                    this.instance = result;
                    this.factory = null;
                }
            }
        }
        return result;
    }
}
