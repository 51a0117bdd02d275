/*
 * Constructs one of eleven object kinds from four wrapped providers, with an integer chosen at
 * construction picking the kind. get resolves the providers in argument order, casts the values to
 * the types that kind expects, and passes them to a new instance, so every call builds a fresh
 * object. The callers in AppComponent and ContextModule wrap each FactoryProvider in
 * SingleCheckProvider.of. Ids 0 to 9 map to fixed kinds, and any other id falls to the
 * ServiceMapper branch, which ContextModule uses with id 10.
 */
package app.component;

import android.content.Context;

import compat.Checks;

import config.ConfigMonitor;
import config.ConfigWatcher;

import core.ArticleReader;
import core.ConfigReader;
import core.Cursor;
import core.FeedSource;
import core.Logger;

import inject.Provider;

import mapper.ServiceMapper;

import media.VideoPlayer;

import platform.Clock;
import platform.Dispatcher;

import render.ArticleFactory;
import render.ArticleSource;
import render.ConfigContext;
import render.ConfigSource;
import render.Renderer;
import render.ServiceContext;
import render.ThemeLoader;

import state.StateBus;
import state.StateStore;

import ui.CaptionProvider;
import ui.DetailLoader;
import ui.FeedLoader;
import ui.ListLoader;
import ui.PlaylistLoader;
import ui.ResourceHost;
import ui.ShowLoader;
import ui.StreamController;
import ui.TaskRunner;

import usecase.Analytics;

import util.Schedulers;

import widget.ViewBinder;

/** Builds the instance selected by {@code id} from the four wrapped providers. */
public final class FactoryProvider implements Provider {
  /**
   * Fixed for the provider's life; it decides both which constructor runs and what each input must
   * supply, for example id 9 expects a ResourceHost, ConfigMonitor, Logger and VideoPlayer.
   */
  public final int id;
  public final Provider provider;
  /**
   * This and the next two fields are the second, third and fourth inputs in order; what each must
   * yield depends on id.
   */
  public final Provider urnProvider;
  public final Provider hostProvider;
  public final Provider serviceProvider;

  public FactoryProvider(
      Provider provider,
      Provider urnProvider,
      Provider hostProvider,
      Provider serviceProvider,
      int id) {
    this.id = id;
    this.provider = provider;
    this.urnProvider = urnProvider;
    this.hostProvider = hostProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public final Object get() {
    // Fields are copied to locals once before the switch; a ClassCastException follows if a
    // provider yields the wrong type for the selected id.
    int id = this.id;
    Provider serviceProvider = this.serviceProvider;
    Provider hostProvider = this.hostProvider;
    Provider urnProvider = this.urnProvider;
    Provider provider = this.provider;
    switch (id) {
      case 0:
        {
          ConfigSource configSource = (ConfigSource) provider.get();
          Cursor cursor = (Cursor) urnProvider.get();
          // The third input is resolved for Checks.verify only and is not passed to ConfigReader.
          Checks.verify(hostProvider.get());
          Analytics analytics = (Analytics) serviceProvider.get();
          return new ConfigReader(configSource, cursor, analytics);
        }
      case 1:
        {
          // The first input must yield a Context; AppComponent passes themeProvider here.
          Context context = (Context) provider.get();
          Clock clock = (Clock) urnProvider.get();
          ArticleSource articleSource = (ArticleSource) hostProvider.get();
          Dispatcher dispatcher = (Dispatcher) serviceProvider.get();
          return new ArticleFactory(context, clock, articleSource, dispatcher);
        }
      case 2:
        {
          FeedSource feedSource = (FeedSource) provider.get();
          ArticleReader articleReader = (ArticleReader) urnProvider.get();
          Logger logger = (Logger) hostProvider.get();
          TaskRunner taskRunner = (TaskRunner) serviceProvider.get();
          return new ThemeLoader(feedSource, articleReader, logger, taskRunner);
        }
      case 3:
        {
          ResourceHost host = (ResourceHost) provider.get();
          ViewBinder viewBinder = (ViewBinder) urnProvider.get();
          ConfigContext configContext = (ConfigContext) hostProvider.get();
          Schedulers schedulers = (Schedulers) serviceProvider.get();
          return new DetailLoader(host, viewBinder, configContext, schedulers);
        }
      case 4:
        {
          ResourceHost host = (ResourceHost) provider.get();
          StateStore stateStore = (StateStore) urnProvider.get();
          StateBus stateBus = (StateBus) hostProvider.get();
          // Passes the fourth provider itself, not its value, so this case never calls
          // serviceProvider.get().
          return new PlaylistLoader(host, stateStore, stateBus, serviceProvider);
        }
      case 5:
        {
          ResourceHost host = (ResourceHost) provider.get();
          ViewBinder viewBinder = (ViewBinder) urnProvider.get();
          ConfigContext configContext = (ConfigContext) hostProvider.get();
          Schedulers schedulers = (Schedulers) serviceProvider.get();
          return new CaptionProvider(host, viewBinder, configContext, schedulers);
        }
      case 6:
        {
          ResourceHost host = (ResourceHost) provider.get();
          Renderer renderer = (Renderer) urnProvider.get();
          ConfigWatcher configWatcher = (ConfigWatcher) hostProvider.get();
          Schedulers schedulers = (Schedulers) serviceProvider.get();
          return new ListLoader(host, renderer, configWatcher, schedulers);
        }
      case 7:
        {
          ResourceHost host = (ResourceHost) provider.get();
          Renderer renderer = (Renderer) urnProvider.get();
          ConfigWatcher configWatcher = (ConfigWatcher) hostProvider.get();
          Schedulers schedulers = (Schedulers) serviceProvider.get();
          return new FeedLoader(host, renderer, configWatcher, schedulers);
        }
      case 8:
        {
          ResourceHost host = (ResourceHost) provider.get();
          Renderer renderer = (Renderer) urnProvider.get();
          ViewBinder viewBinder = (ViewBinder) hostProvider.get();
          // Unboxing the Boolean throws NullPointerException when the provider yields null.
          boolean booleanValue = (Boolean) serviceProvider.get();
          return new ShowLoader(host, renderer, viewBinder, booleanValue);
        }
      case 9:
        {
          ResourceHost host = (ResourceHost) provider.get();
          ConfigMonitor configMonitor = (ConfigMonitor) urnProvider.get();
          Logger logger = (Logger) hostProvider.get();
          VideoPlayer videoPlayer = (VideoPlayer) serviceProvider.get();
          return new StreamController(host, configMonitor, logger, videoPlayer);
        }
      // Reached for every id outside 0 to 9. For example, id 10 from the child ContextModule
      // resolves a ServiceContext, a Cursor, a value given only to Checks.verify and an Analytics,
      // then returns a ServiceMapper.
      default:
        {
          ServiceContext serviceContext = (ServiceContext) provider.get();
          Cursor cursor = (Cursor) urnProvider.get();
          Checks.verify(hostProvider.get());
          Analytics analytics = (Analytics) serviceProvider.get();
          return new ServiceMapper(serviceContext, cursor, analytics);
        }
    }
  }
}
