/*
 * A Provider whose target is set after construction through the public delegate field. get
 * forwards to the target and throws IllegalStateException while it is still null.
 */
package di.internal;

import inject.Provider;

public final class DelegatingProvider implements Provider {
    public Provider delegate;

    @Override // inject.Provider
    public final Object get() {
        Provider provider = this.delegate;
        if (provider != null) {
            return provider.get();
        }
        throw new IllegalStateException();
    }
}
