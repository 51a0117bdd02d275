package app.ui;

import core.Settings;

import dispatch.EventDispatcher;

import loading.Loader;
import loading.Request;

import providers.Provider;

import support.Collector;

import tracking.Tracker;
import tracking.TrackerSettings;

import validation.Validator;

/**
 * One provider class serving four products. The variant picks what get() builds, and the role of
 * each of the six providers depends on it.
 */
public final class VariantProviderFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final int variant;

    /**
     * Any variant other than 0, 1 or 2 builds an ActionBinder.
     */
    public VariantProviderFactory(Provider p1, Provider p2, Provider p3, Provider p4, Provider p5, Provider p6, int variant) {
        this.variant = variant;
        this.firstProvider = p1;
        this.secondProvider = p2;
        this.thirdProvider = p3;
        this.fourthProvider = p4;
        this.fifthProvider = p5;
        this.sixthProvider = p6;
    }

    @Override
    public final Object get() {
        switch (variant) {
            case 0: {
                TrackerSettings p1 = (TrackerSettings) firstProvider.get();
                Tracker p2 = (Tracker) secondProvider.get();
                Storage p3 = (Storage) thirdProvider.get();
                // Boolean results are unboxed, so a null value throws NullPointerException.
                boolean p4 = (Boolean) fourthProvider.get();
                boolean p5 = (Boolean) fifthProvider.get();
                boolean p6 = (Boolean) sixthProvider.get();
                return new Session(p1, p2, p3, p4, p5, p6);
            }
            case 1: {
                BindingContext p1 = (BindingContext) firstProvider.get();
                // This is passed as a provider rather than resolved, like the fifth provider here
                // and the third in variant 2. Those objects are obtained later by the built
                // binder.
                Provider p2 = this.secondProvider;
                Request p3 = (Request) thirdProvider.get();
                Loader p4 = (Loader) fourthProvider.get();
                Provider p5 = this.fifthProvider;
                EventDispatcher p6 = (EventDispatcher) sixthProvider.get();
                return new GroupBinder(p1, p2, p3, p4, p5, p6);
            }
            case 2: {
                BindingContext p1 = (BindingContext) firstProvider.get();
                Settings p2 = (Settings) secondProvider.get();
                Provider p3 = this.thirdProvider;
                Loader p4 = (Loader) fourthProvider.get();
                Session p5 = (Session) fifthProvider.get();
                WeakViewCache p6 = (WeakViewCache) sixthProvider.get();
                return new PagerBinder(p1, p2, p3, p4, p5, p6);
            }
            // Also reached by unexpected variant values.
            default: {
                BindingContext p1 = (BindingContext) firstProvider.get();
                Tracker p2 = (Tracker) secondProvider.get();
                Validator p3 = (Validator) thirdProvider.get();
                Collector p4 = (Collector) fourthProvider.get();
                EventDispatcher p5 = (EventDispatcher) fifthProvider.get();
                boolean p6 = (Boolean) sixthProvider.get();
                return new ActionBinder(p1, p2, p3, p4, p5, p6);
            }
        }
    }
}
