/*
 * Builds the per-module providers that AppComponent draws on, in two shapes. The root constructor
 * pulls values from a ModuleDependencies object through IndexedProvider with indexes 0 to 4 and
 * points parent at itself. The child constructor builds the same fields from an existing
 * AppComponent's public providers and a ServiceContext, and records the given parent. AppComponent
 * reads extra, confettiProvider, preferencesProvider and cacheProvider from whichever module it
 * receives.
 */
package app.component;

import android.content.Context;

import core.IndexedProvider;
import core.ModuleDependencies;

import di.internal.InstanceFactory;
import di.internal.SingleCheckProvider;

import inject.Provider;

import render.ServiceContext;
import app.render.TypeTokens;

import settings.ConfigFactory;

public final class ContextModule implements Module {
  /**
   * A root module refers to itself here.
   */
  public final ContextModule parent;
  public final Object module;
  public final Provider contextProvider;
  public final Provider promoProvider;
  public final Provider confettiProvider;
  public final Provider nfcProvider;
  public final Provider sourceProvider;
  public final Provider cacheProvider;
  public final Provider preferencesProvider;
  public final Provider sessionProvider;
  public final Provider tokenProvider;
  // Holds a provider in the root module and the module itself in a child module.
  public final Object extra;

  /**
   * tokenProvider feeds extra, so a root module's extra is a provider, which AppComponent relies
   * on when it casts extra.
   */
  public ContextModule(ModuleDependencies module, Context context) {
    parent = this;
    this.module = module;
    contextProvider = InstanceFactory.of(context);
    promoProvider = new IndexedProvider(module, 4);
    confettiProvider =
        SingleCheckProvider.of(new PairArgProvider(contextProvider, promoProvider, 1));
    nfcProvider = SingleCheckProvider.of(new IndexedProvider(module, 3));
    this.sourceProvider = new IndexedProvider(module, 2);
    Provider configProvider = SingleCheckProvider.of(ConfigFactory.INSTANCE);
    // Unlike the child constructor's cacheProvider, this one is not wrapped in
    // SingleCheckProvider.of.
    cacheProvider = new TripleArgProvider(sourceProvider, nfcProvider, configProvider, 4);
    preferencesProvider = new IndexedProvider(module, 1);
    sessionProvider =
        SingleCheckProvider.of(
            new TripleArgProvider(sourceProvider, cacheProvider, preferencesProvider, 3));
    tokenProvider = SingleCheckProvider.of(new IndexedProvider(module, 0));
    extra = SingleCheckProvider.of(new SingleArgProvider(tokenProvider, 3));
  }

  /**
   * The component's fields are read directly, so it must be a fully constructed AppComponent;
   * serviceContext becomes confettiProvider and feeds most of the other providers.
   */
  public ContextModule(
      ContextModule parent, AppComponent component, ServiceContext serviceContext) {
    extra = this;
    this.parent = parent;
    this.module = component;
    contextProvider = SingleCheckProvider.of(TypeTokens.TAG_FIVE);
    promoProvider =
        SingleCheckProvider.of(
            new PairArgProvider(component.contextProvider, contextProvider, 9));
    confettiProvider = InstanceFactory.of(serviceContext);
    this.nfcProvider =
        SingleCheckProvider.of(
            new FactoryProvider(
                confettiProvider,
                component.cursorProvider,
                component.formatProvider,
                component.analyticsProvider,
                10));
    // sourceProvider and sessionRouteProvider get the same two inputs; PairArgProvider ids 13 and
    // 14 select different results.
    sourceProvider =
        SingleCheckProvider.of(
            new PairArgProvider(confettiProvider, component.sessionHolderProvider, 13));
    Provider sessionRouteProvider =
        SingleCheckProvider.of(
            new PairArgProvider(confettiProvider, component.sessionHolderProvider, 14));
    cacheProvider =
        SingleCheckProvider.of(
            new TripleArgProvider(
                component.tagSourceProvider, sourceProvider, sessionRouteProvider, 2));
    preferencesProvider = SingleCheckProvider.of(new SingleArgProvider(confettiProvider, 11));
    sessionProvider = SingleCheckProvider.of(TypeTokens.SERVICE_TAG);
    tokenProvider =
        SingleCheckProvider.of(
            new TripleArgProvider(
                component.schedulersProvider, component.monitorOptionsProvider, sessionProvider, 6));
  }
}
