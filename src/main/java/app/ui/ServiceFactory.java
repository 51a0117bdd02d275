/*
 * Assembles a ServiceBundle from thirteen injected providers. Each get() resolves twelve of them,
 * casts each result to its expected type, and passes them with the still-unresolved timer provider
 * to a new ServiceBundle. Every call therefore builds a new bundle. Whether its dependencies are
 * shared between calls depends on what each provider returns.
 */
package app.ui;

import analytics.Analytics;

import config.Config;

import core.Settings;
import core.UserData;

import dispatch.EventDispatcher;

import loading.Loader;
import loading.Request;

import providers.Provider;

import support.Reporter;

import tracking.Tracker;

public final class ServiceFactory implements Provider {
    public final Provider analyticsProvider;
    public final Provider configProvider;
    public final Provider contextProvider;
    public final Provider eventProvider;
    public final Provider loaderProvider;
    public final Provider reporterProvider;
    public final Provider requestProvider;
    public final Provider sessionProvider;
    public final Provider settingsProvider;
    public final Provider storageProvider;
    public final Provider timerProvider;
    public final Provider trackerProvider;
    public final Provider userProvider;

    /**
     * Parameters are positional and follow the ServiceBundle argument order, not the alphabetical
     * field order. Because all of them are Provider, swapping two arguments still compiles. The
     * mistake shows up only in get(), as a failed cast or a wrong object.
     */
    public ServiceFactory(
            Provider contextProvider,
            Provider settingsProvider,
            Provider timerProvider,
            Provider analyticsProvider,
            Provider configProvider,
            Provider sessionProvider,
            Provider storageProvider,
            Provider requestProvider,
            Provider loaderProvider,
            Provider trackerProvider,
            Provider userProvider,
            Provider eventProvider,
            Provider reporterProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.timerProvider = timerProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.requestProvider = requestProvider;
        this.loaderProvider = loaderProvider;
        this.trackerProvider = trackerProvider;
        this.userProvider = userProvider;
        this.eventProvider = eventProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved in this fixed order. If one throws, or returns an object of the
        // wrong type, get() stops before any bundle is built, and the later providers are not
        // called.
        BindingContext context = (BindingContext) contextProvider.get();
        Settings settings = (Settings) settingsProvider.get();
        Analytics analytics = (Analytics) analyticsProvider.get();
        Config config = (Config) configProvider.get();
        Session session = (Session) sessionProvider.get();
        Storage storage = (Storage) storageProvider.get();
        Request request = (Request) requestProvider.get();
        Loader loader = (Loader) loaderProvider.get();
        Tracker tracker = (Tracker) trackerProvider.get();
        UserData user = (UserData) userProvider.get();
        EventDispatcher event = (EventDispatcher) eventProvider.get();
        Reporter reporter = (Reporter) reporterProvider.get();

        // Argument order must match the ServiceBundle constructor exactly. The timer provider is
        // passed on unresolved, so the bundle decides when, and how often, to obtain a timer.
        return new ServiceBundle(
                context,
                settings,
                timerProvider,
                analytics,
                config,
                session,
                storage,
                request,
                loader,
                tracker,
                user,
                event,
                reporter
        );
    }
}
