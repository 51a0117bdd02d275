/*
 * Wires a graph of providers for the app's session objects and exposes three of them through the
 * Component accessors. The constructor builds each provider in dependency order. Leaf values come
 * from DependencyProvider instances over the Dependencies object (each with its own integer), from
 * the given ContextModule, or from the constructor arguments. Composite providers are then
 * assembled from earlier ones, with a trailing integer that picks what they construct. Two
 * DelegatingProvider fields are created empty, handed to later providers, and given their targets
 * only at the end. That lets the session holder depend on providers that themselves depend on it.
 */
package app.component;

import android.view.ContextThemeWrapper;

import androidx.work.s_2;

import config.ConfigOptions;

import core.Dependencies;
import core.DependencyProvider;
import core.ThemeWrapper;

import di.internal.DelegatingProvider;
import di.internal.InstanceFactory;
import di.internal.SingleCheckProvider;

import inject.Provider;

import list.ListPresenterFactory;

import media.VideoFactory;

import providers.FiveArgProvider;

import remote.ClientFactory;

import app.render.ComponentFactory;
import render.SessionHolder;
import render.ThemeSource;
import app.render.TypeTokens;

import state.StateBusFactory;

import storage.StoreFactory;
import storage.UserRepository;

import app.ui.EventSource;
import app.ui.ServiceFactory;
import app.ui.VariantProviderFactory;

import util.SchedulersFactory;

/**
 * Fields are public so that a child ContextModule can build its own providers from them, for
 * example contextProvider, cursorProvider, formatProvider, analyticsProvider,
 * sessionHolderProvider, tagSourceProvider, schedulersProvider and monitorOptionsProvider.
 * Providers kept only as constructor locals cannot be reached that way.
 */
public final class AppComponent implements Component {
  public final AppComponent self = this;
  public final ContextModule contextModule;
  public final Dependencies dependencies;
  public final ThemeWrapper wrapper;
  public final InstanceFactory contextProvider;
  public final Provider themeProvider;
  public final DependencyProvider configurationProvider;
  public final Provider clockProvider;
  public final Provider articleSourceProvider;
  public final Provider articleFactoryProvider;
  public final DependencyProvider viewBinderProvider;
  public final Provider bindingProvider;
  public final DelegatingProvider articleDelegateProvider;
  public final DependencyProvider routerProvider;
  public final DependencyProvider feedSourceProvider;
  public final DependencyProvider articleReaderProvider;
  public final DependencyProvider loggerProvider;
  public final Provider taskRunnerProvider;
  public final Provider themeSourceProvider;
  public final Provider configSourceProvider;
  public final DependencyProvider cursorProvider;
  public final DependencyProvider formatProvider;
  public final DependencyProvider analyticsSourceProvider;
  public final Provider analyticsProvider;
  public final Provider configReaderProvider;
  public final Provider schedulersProvider;
  public final Provider navigatorProvider;
  public final DependencyProvider hostOptionsProvider;
  public final DependencyProvider hostStateProvider;
  public final DependencyProvider hostConfigProvider;
  public final Provider hostSettingsProvider;
  public final Provider hostSettingsSnapshotProvider;
  public final Provider hostConfigSnapshotProvider;
  public final Provider resourceHostProvider;
  public final DependencyProvider rendererSourceProvider;
  public final DependencyProvider rendererOptionsProvider;
  public final Provider rendererProvider;
  public final DependencyProvider showFlagProvider;
  public final Provider showLoaderProvider;
  public final Provider stateBusProvider;
  public final Provider stateStoreProvider;
  public final DelegatingProvider sessionHolderProvider;
  public final Provider sessionStateProvider;
  public final Provider hostTitleProvider;
  public final DependencyProvider configContextSourceProvider;
  public final Provider configContextProvider;
  public final Provider captionProviderProvider;
  public final Provider detailLoaderProvider;
  public final Provider playlistLoaderProvider;
  public final DependencyProvider menuOptionsProvider;
  public final Provider menuProvider;
  public final Provider eventSourceProvider;
  public final Provider eventHandlerProvider;
  public final Provider rendererSettingsProvider;
  public final Provider listPresenterProvider;
  public final DependencyProvider storeSourceProvider;
  public final Provider storeProvider;
  public final InstanceFactory optionsProvider;
  public final Provider clientProvider;
  public final Provider configServiceProvider;
  public final Provider configWatcherProvider;
  public final Provider serviceProvider;
  public final DependencyProvider panelSourceProvider;
  public final FiveArgProvider panelProvider;
  public final PairArgProvider hostEventsProvider;
  public final Provider configMonitorProvider;
  public final DependencyProvider monitorOptionsProvider;
  public final VariantProviderFactory variantProvider;
  public final Provider listLoaderProvider;
  public final Provider feedLoaderProvider;
  public final Provider videoPlayerProvider;
  public final Provider streamControllerProvider;
  public final Provider loggerSchedulersProvider;
  public final Provider videoSettingsProvider;
  public final Provider userRepositoryProvider;
  public final Provider moduleCacheProvider;
  public final Provider contextResourcesProvider;
  public final Provider defaultTagProvider;
  public final DependencyProvider tagSourceProvider;

  /**
   * contextWrapper and themeId become fixed-value providers, options becomes optionsProvider for
   * the config service, and wrapper is only stored. contextModule must already be built, since its
   * extra, confettiProvider, preferencesProvider and cacheProvider are read here.
   */
  public AppComponent(
      ContextModule contextModule,
      Dependencies dependencies,
      ContextThemeWrapper contextWrapper,
      Integer themeId,
      ThemeWrapper wrapper,
      ConfigOptions options) {
    this.contextModule = contextModule;
    this.dependencies = dependencies;
    this.wrapper = wrapper;
    this.contextProvider = InstanceFactory.of(contextWrapper);
    InstanceFactory themeIdProvider = InstanceFactory.of(themeId);
    DependencyProvider themeResourcesProvider = new DependencyProvider(dependencies, 22);
    // themeProvider is later the first argument of FactoryProvider id 1, which casts its value to
    // Context, so the TripleArgProvider id 0 built here must yield a Context.
    themeProvider =
        SingleCheckProvider.of(
            new TripleArgProvider(this.contextProvider, themeIdProvider, themeResourcesProvider, 0));
    configurationProvider = new DependencyProvider(dependencies, 24);
    DependencyProvider clockSourceProvider = new DependencyProvider(dependencies, 25);
    DependencyProvider clockZoneProvider = new DependencyProvider(dependencies, 15);
    Provider clockFactoryProvider =
        SingleCheckProvider.of(new PairArgProvider(clockSourceProvider, clockZoneProvider, 0));
    // The cast holds for a module made by the root ContextModule constructor, whose extra is a
    // provider; the child constructor stores the module itself in extra instead.
    Provider extraProvider = (Provider) contextModule.extra;
    clockProvider =
        SingleCheckProvider.of(
            new TripleArgProvider(configurationProvider, clockFactoryProvider, extraProvider, 1));
    articleSourceProvider = SingleCheckProvider.of(TypeTokens.TAG_SEVEN);
    DependencyProvider dispatcherProvider = new DependencyProvider(dependencies, 16);
    // FactoryProvider id 1 resolves theme, clock, article source and dispatcher in that order and
    // builds an ArticleFactory from them.
    articleFactoryProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                themeProvider, clockProvider, articleSourceProvider, dispatcherProvider, 1));
    viewBinderProvider = new DependencyProvider(dependencies, 11);
    bindingProvider = SingleCheckProvider.of(new SingleArgProvider(viewBinderProvider, 8));
    // Left without a delegate for now so that navigatorProvider and stateStoreProvider can hold
    // it; it is filled near the end of the constructor with a provider that itself needs
    // sessionHolderProvider.
    articleDelegateProvider = new DelegatingProvider();
    routerProvider = new DependencyProvider(dependencies, 13);
    feedSourceProvider = new DependencyProvider(dependencies, 4);
    articleReaderProvider = new DependencyProvider(dependencies, 9);
    loggerProvider = new DependencyProvider(dependencies, 0);
    DependencyProvider runnerSourceProvider = new DependencyProvider(dependencies, 23);
    DependencyProvider runnerOptionsProvider = new DependencyProvider(dependencies, 26);
    // The module's confettiProvider differs by module kind: a PairArgProvider over context and
    // promo in a root module, the fixed ServiceContext in a child one.
    Provider moduleTaskProvider = contextModule.confettiProvider;
    taskRunnerProvider =
        SingleCheckProvider.of(
            new TripleArgProvider(
                moduleTaskProvider, runnerSourceProvider, runnerOptionsProvider, 5));
    // FactoryProvider id 2 builds a ThemeLoader from feed source, article reader, logger and task
    // runner; it feeds themeSourceProvider below, which getThemeSource returns.
    Provider themeLoaderProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                feedSourceProvider, articleReaderProvider, loggerProvider, taskRunnerProvider, 2));
    s_2 workTag = TypeTokens.WORK_TAG;
    themeSourceProvider =
        SingleCheckProvider.of(new PairArgProvider(workTag, themeLoaderProvider, 11));
    configSourceProvider = SingleCheckProvider.of(new SingleArgProvider(viewBinderProvider, 7));
    cursorProvider = new DependencyProvider(dependencies, 6);
    formatProvider = new DependencyProvider(dependencies, 5);
    analyticsSourceProvider = new DependencyProvider(dependencies, 10);
    analyticsProvider = SingleCheckProvider.of(new SingleArgProvider(analyticsSourceProvider, 4));
    // FactoryProvider id 0 resolves all four providers but hands only the config source, cursor
    // and analytics to ConfigReader; the formatProvider value goes to Checks.verify alone.
    configReaderProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                configSourceProvider, cursorProvider, formatProvider, analyticsProvider, 0));
    schedulersProvider = SingleCheckProvider.of(SchedulersFactory.INSTANCE);
    // The navigator depends on the article state through articleDelegateProvider, which gets its
    // target only at the end of this constructor.
    navigatorProvider =
        SingleCheckProvider.of(
            new FiveArgProvider(
                articleDelegateProvider,
                routerProvider,
                themeSourceProvider,
                configReaderProvider,
                schedulersProvider,
                1));
    hostOptionsProvider = new DependencyProvider(dependencies, 20);
    hostStateProvider = new DependencyProvider(dependencies, 18);
    hostConfigProvider = new DependencyProvider(dependencies, 17);
    hostSettingsProvider =
        SingleCheckProvider.of(
            new VariantProviderFactory(
                loggerProvider,
                feedSourceProvider,
                taskRunnerProvider,
                hostOptionsProvider,
                hostStateProvider,
                hostConfigProvider,
                0));
    hostSettingsSnapshotProvider =
        SingleCheckProvider.of(new SingleArgProvider(hostSettingsProvider, 9));
    hostConfigSnapshotProvider =
        SingleCheckProvider.of(new SingleArgProvider(hostConfigProvider, 6));
    // resourceHostProvider is the first argument of every FactoryProvider with ids 3 to 9 built
    // here, and each of those cases casts it to ResourceHost, so this FiveArgProvider id 2 must
    // yield one.
    resourceHostProvider =
        SingleCheckProvider.of(
            new FiveArgProvider(
                bindingProvider,
                navigatorProvider,
                analyticsProvider,
                hostSettingsSnapshotProvider,
                hostConfigSnapshotProvider,
                2));
    rendererSourceProvider = new DependencyProvider(dependencies, 1);
    rendererOptionsProvider = new DependencyProvider(dependencies, 14);
    rendererProvider =
        SingleCheckProvider.of(
            new PairArgProvider(rendererSourceProvider, rendererOptionsProvider, 10));
    showFlagProvider = new DependencyProvider(dependencies, 19);
    // FactoryProvider id 8 unboxes the showFlagProvider value to a boolean, so that dependency
    // must produce a non-null Boolean or resolving the ShowLoader throws NullPointerException.
    showLoaderProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                resourceHostProvider, rendererProvider, viewBinderProvider, showFlagProvider, 8));
    stateBusProvider = SingleCheckProvider.of(StateBusFactory.INSTANCE);
    stateStoreProvider =
        SingleCheckProvider.of(new PairArgProvider(stateBusProvider, articleDelegateProvider, 2));
    // Empty until sessionHolderSource exists. sessionStateProvider, playlistLoaderProvider,
    // menuProvider, eventHandlerProvider, serviceProvider and articleState take it, while
    // sessionHolderSource takes sessionStateProvider, so the graph loops back here.
    sessionHolderProvider = new DelegatingProvider();
    sessionStateProvider =
        SingleCheckProvider.of(
            new VariantProviderFactory(
                resourceHostProvider,
                articleFactoryProvider,
                stateStoreProvider,
                stateBusProvider,
                sessionHolderProvider,
                schedulersProvider,
                1));
    hostTitleProvider = SingleCheckProvider.of(new SingleArgProvider(resourceHostProvider, 10));
    configContextSourceProvider = new DependencyProvider(dependencies, 3);
    Provider preferencesProvider = contextModule.preferencesProvider;
    configContextProvider =
        SingleCheckProvider.of(
            new PairArgProvider(configContextSourceProvider, preferencesProvider, 8));
    // The caption and detail providers receive identical arguments; only the id differs, 5
    // building a CaptionProvider and 3 a DetailLoader.
    captionProviderProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                resourceHostProvider,
                viewBinderProvider,
                configContextProvider,
                schedulersProvider,
                5));
    detailLoaderProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                resourceHostProvider,
                viewBinderProvider,
                configContextProvider,
                schedulersProvider,
                3));
    // With id 4 the fourth input, sessionHolderProvider, is handed to PlaylistLoader as a provider
    // rather than as its value, so building the loader does not resolve the session holder.
    playlistLoaderProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                resourceHostProvider,
                stateStoreProvider,
                stateBusProvider,
                sessionHolderProvider,
                4));
    menuOptionsProvider = new DependencyProvider(dependencies, 12);
    menuProvider =
        SingleCheckProvider.of(
            new FiveArgProvider(
                resourceHostProvider,
                articleFactoryProvider,
                sessionHolderProvider,
                stateBusProvider,
                menuOptionsProvider,
                4));
    eventSourceProvider = SingleCheckProvider.of(EventSource.INSTANCE);
    eventHandlerProvider =
        SingleCheckProvider.of(
            new VariantProviderFactory(
                resourceHostProvider,
                articleFactoryProvider,
                sessionHolderProvider,
                stateBusProvider,
                hostSettingsProvider,
                eventSourceProvider,
                2));
    rendererSettingsProvider =
        SingleCheckProvider.of(new SingleArgProvider(rendererOptionsProvider, 1));
    listPresenterProvider =
        SingleCheckProvider.of(
            new ListPresenterFactory(
                resourceHostProvider,
                articleFactoryProvider,
                clockProvider,
                rendererSettingsProvider,
                hostSettingsProvider,
                feedSourceProvider,
                themeSourceProvider,
                stateBusProvider,
                themeProvider));
    storeSourceProvider = new DependencyProvider(dependencies, 8);
    storeProvider = SingleCheckProvider.of(StoreFactory.INSTANCE);
    // Fixed-value provider for the ConfigOptions argument; it is the first input to
    // configServiceProvider.
    optionsProvider = InstanceFactory.of(options);
    clientProvider = SingleCheckProvider.of(ClientFactory.INSTANCE);
    configServiceProvider =
        SingleCheckProvider.of(
            new FiveArgProvider(
                optionsProvider,
                loggerProvider,
                schedulersProvider,
                feedSourceProvider,
                clientProvider,
                0));
    // configWatcherProvider and configMonitorProvider further down take the same scheduler and
    // config service providers; PairArgProvider ids 4 and 3 choose which object each builds.
    configWatcherProvider =
        SingleCheckProvider.of(new PairArgProvider(schedulersProvider, configServiceProvider, 4));
    serviceProvider =
        SingleCheckProvider.of(
            new ServiceFactory(
                resourceHostProvider,
                articleFactoryProvider,
                sessionHolderProvider,
                storeSourceProvider,
                storeProvider,
                hostSettingsProvider,
                taskRunnerProvider,
                stateStoreProvider,
                stateBusProvider,
                feedSourceProvider,
                themeSourceProvider,
                schedulersProvider,
                configWatcherProvider));
    panelSourceProvider = new DependencyProvider(dependencies, 7);
    // panelProvider, hostEventsProvider and variantProvider stay bare providers, not wrapped in
    // SingleCheckProvider.of like their neighbours, and go straight into the ComponentFactory.
    panelProvider =
        new FiveArgProvider(
            resourceHostProvider,
            panelSourceProvider,
            cursorProvider,
            formatProvider,
            analyticsProvider,
            3);
    hostEventsProvider = new PairArgProvider(resourceHostProvider, eventSourceProvider, 12);
    configMonitorProvider =
        SingleCheckProvider.of(new PairArgProvider(schedulersProvider, configServiceProvider, 3));
    monitorOptionsProvider = new DependencyProvider(dependencies, 2);
    variantProvider =
        new VariantProviderFactory(
            resourceHostProvider,
            feedSourceProvider,
            rendererOptionsProvider,
            configMonitorProvider,
            schedulersProvider,
            monitorOptionsProvider,
            3);
    // listLoaderProvider and feedLoaderProvider share all four arguments; FactoryProvider id 6
    // gives a ListLoader and id 7 a FeedLoader.
    listLoaderProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                resourceHostProvider, rendererProvider, configWatcherProvider, schedulersProvider, 6));
    feedLoaderProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                resourceHostProvider, rendererProvider, configWatcherProvider, schedulersProvider, 7));
    videoPlayerProvider = SingleCheckProvider.of(VideoFactory.INSTANCE);
    // FactoryProvider id 9 builds a StreamController from the resource host, config monitor,
    // logger and video player.
    streamControllerProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                resourceHostProvider, configMonitorProvider, loggerProvider, videoPlayerProvider, 9));
    // Every provider passed here must already exist, so this comes after all the session
    // providers. sessionStateProvider in this list reaches back to sessionHolderProvider, which
    // receives this very provider as its delegate just below.
    Provider sessionHolderSource =
        SingleCheckProvider.of(
            new ComponentFactory(
                articleSourceProvider,
                showLoaderProvider,
                sessionStateProvider,
                hostTitleProvider,
                captionProviderProvider,
                detailLoaderProvider,
                playlistLoaderProvider,
                menuProvider,
                eventHandlerProvider,
                listPresenterProvider,
                serviceProvider,
                panelProvider,
                hostEventsProvider,
                variantProvider,
                listLoaderProvider,
                feedLoaderProvider,
                streamControllerProvider,
                analyticsProvider,
                eventSourceProvider));
    // Each delegate may only be set once.
    DelegatingProvider sessionDelegate = sessionHolderProvider;
    // A second assignment would change the target of a provider that other objects already hold,
    // so it is rejected with IllegalStateException.
    if (sessionDelegate.delegate != null) {
      throw new IllegalStateException();
    }
    sessionDelegate.delegate = sessionHolderSource;
    DelegatingProvider articleDelegate = articleDelegateProvider;
    // articleState is built after the session delegate is set and takes both the article factory
    // and the session holder; attaching it completes the path that navigatorProvider and
    // stateStoreProvider depend on.
    Provider articleState =
        SingleCheckProvider.of(new PairArgProvider(articleFactoryProvider, sessionHolderProvider, 7));
    if (articleDelegate.delegate != null) {
      throw new IllegalStateException();
    }
    articleDelegate.delegate = articleState;
    // The remaining providers are not used elsewhere in this constructor. tagSourceProvider is
    // read by a child ContextModule, and userRepositoryProvider backs getUserRepository.
    loggerSchedulersProvider =
        SingleCheckProvider.of(new PairArgProvider(loggerProvider, schedulersProvider, 6));
    videoSettingsProvider = SingleCheckProvider.of(new SingleArgProvider(videoPlayerProvider, 5));
    userRepositoryProvider =
        SingleCheckProvider.of(new PairArgProvider(storeSourceProvider, storeProvider, 5));
    Provider cacheProvider = contextModule.cacheProvider;
    moduleCacheProvider = SingleCheckProvider.of(new SingleArgProvider(cacheProvider, 2));
    contextResourcesProvider =
        SingleCheckProvider.of(new SingleArgProvider(this.contextProvider, 0));
    defaultTagProvider = SingleCheckProvider.of(TypeTokens.DEFAULT_TAG);
    tagSourceProvider = new DependencyProvider(dependencies, 21);
  }

  @Override
  public final SessionHolder getSessionHolder() {
    // Resolves through the delegate assigned in the constructor, so the value comes from the
    // ComponentFactory provider; the cast assumes that factory yields a SessionHolder.
    return (SessionHolder) sessionHolderProvider.get();
  }

  @Override
  public final UserRepository getUserRepository() {
    // Built from the store source dependency paired with the shared StoreFactory provider.
    return (UserRepository) userRepositoryProvider.get();
  }

  @Override
  public final ThemeSource getThemeSource() {
    // Resolved from PairArgProvider id 11 over the work tag and the ThemeLoader provider.
    return (ThemeSource) themeSourceProvider.get();
  }
}
