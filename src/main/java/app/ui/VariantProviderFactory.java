/*
 * One provider class that builds one of four objects, chosen by variant. Variant 0 gives a
 * Session, 1 a GroupBinder, 2 a PagerBinder, and any other value an ActionBinder. Each get()
 * resolves its providers left to right and builds a new instance. Some variants hand a provider on
 * unresolved, for the built object to use later.
 */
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

public final class VariantProviderFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    /**
     * The variant is fixed at construction and sets what each provider slot must supply. For
     * example, the second provider must give a Tracker in variant 0 but Settings in variant 2, so
     * a wrong pairing fails only at the cast in get().
     */
    public final int variant;

    public VariantProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    @Override
    public final Object get() {
        // Any value other than 0, 1 or 2, negatives included, takes the default branch.
        switch (variant) {
            case 0: {
                // All six providers are resolved here.
                TrackerSettings trackerSettings = (TrackerSettings) firstProvider.get();
                Tracker tracker = (Tracker) secondProvider.get();
                Storage storage = (Storage) thirdProvider.get();
                // Each Boolean is unboxed, so a provider that returns null throws
                // NullPointerException here.
                boolean firstFlag = (Boolean) fourthProvider.get();
                boolean secondFlag = (Boolean) fifthProvider.get();
                boolean thirdFlag = (Boolean) sixthProvider.get();
                return new Session(trackerSettings, tracker, storage, firstFlag, secondFlag, thirdFlag);
            }
            case 1: {
                BindingContext bindingContext = (BindingContext) firstProvider.get();
                Request request = (Request) thirdProvider.get();
                Loader loader = (Loader) fourthProvider.get();
                EventDispatcher eventDispatcher = (EventDispatcher) sixthProvider.get();
                // The second provider is passed on rather than resolved, like the fifth provider
                // here and the third in variant 2. Those objects are obtained later by the built
                // binder.
                return new GroupBinder(bindingContext, secondProvider, request, loader, fifthProvider, eventDispatcher);
            }
            case 2: {
                // The third provider is left unresolved in this variant and handed to the
                // PagerBinder.
                BindingContext bindingContext = (BindingContext) firstProvider.get();
                Settings settings = (Settings) secondProvider.get();
                Loader loader = (Loader) fourthProvider.get();
                Session session = (Session) fifthProvider.get();
                WeakViewCache viewCache = (WeakViewCache) sixthProvider.get();
                return new PagerBinder(bindingContext, settings, thirdProvider, loader, session, viewCache);
            }
            default: {
                BindingContext bindingContext = (BindingContext) firstProvider.get();
                Tracker tracker = (Tracker) secondProvider.get();
                Validator validator = (Validator) thirdProvider.get();
                Collector collector = (Collector) fourthProvider.get();
                EventDispatcher eventDispatcher = (EventDispatcher) fifthProvider.get();
                // As in variant 0, a null Boolean from the sixth provider throws on unboxing.
                boolean flag = (Boolean) sixthProvider.get();
                return new ActionBinder(bindingContext, tracker, validator, collector, eventDispatcher, flag);
            }
        }
    }
}
