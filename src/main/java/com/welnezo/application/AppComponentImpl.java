package com.welnezo.application;

import android.app.Application;

import com.squareup.otto.Bus;
import com.welnezo.BrandModule;
import com.welnezo.BrandModule_ProvideBottomBarItemsProviderFactory;
import com.welnezo.R;
import com.welnezo.core.dagger.VmInjectionFactory;
import com.welnezo.core.fragment.AbstractAs24Fragment;
import com.welnezo.core.fragment.AbstractAs24Fragment_MembersInjector;
import com.welnezo.core.splashscreen.Navigator;
import com.welnezo.core.rx.AndroidSchedulingStrategy;
import com.welnezo.core.rx.SchedulingStrategy;
import com.welnezo.core.tracking.EventDispatcher;
import com.welnezo.core.tracking.search.SearchExecutionTracker;
import com.welnezo.core.translations.As24Translations;
import com.welnezo.dialogs.SystemNotificationsDialogHandler;
import com.welnezo.lastsearch.SearchMaskPersistence;
import com.welnezo.lastsearch.widget.LastSearchResultLoader;
import com.welnezo.lastsearch.widget.LastSearchWidgetWording;
import com.welnezo.lastsearch.widget.SaveLastSearchWidget;
import com.welnezo.lastsearch.widget.SaveLastSearchWidgetPresenter;
import com.welnezo.lastsearch.widget.SaveLastSearchWidgetViewModel;
import com.welnezo.navigation.crossmodule.ToResultListNavigator;
import com.welnezo.push.settings.SavedSearchPushSettings;
import com.welnezo.resetcontext.usecase.resumesearch.ResumeLastSearchUseCase;
import com.welnezo.savedsearch.SavedSearchRepository;
import com.welnezo.savedsearch.SavedSearchService;
import com.welnezo.savedsearch.tracking.SavedSearchTracker;
import com.welnezo.savedsearch.usecases.AddSavedSearchUseCase;
import com.welnezo.widgets.contract.Widget;
import com.welnezo.core.utils.logging.ThrowableReporter;
import com.welnezo.monitoring.datadog.DatadogLatencyLogger_Factory;
import com.welnezo.monitoring.datadog.DatadogLogger;
import com.welnezo.monitoring.datadog.DatadogModule;
import com.welnezo.monitoring.datadog.DatadogModule_ProvideDatadogLatencyLoggerFactory;
import com.welnezo.monitoring.latency.LatencyLogger;
import com.welnezo.monitoring.latency.LatencyMonitor;
import com.welnezo.navigation.NavigationItemsModule;
import com.welnezo.navigation.NavigationItemsModule_DrawerItems_Factory;
import com.welnezo.navigation.NavigationItemsModule_ProvideDrawerItemsProviderFactory;
import com.welnezo.navigation.bottombar.BottomBarItem;
import com.welnezo.navigation.bottombar.BottomBarProvider;
import com.welnezo.navigation.draweritems.DrawerItem;
import com.welnezo.navigation.draweritems.DrawerItemsProvider;
import com.welnezo.splash.SplashScreenNavigator;
import com.welnezo.splash.SplashScreenViewModel;
import com.welnezo.splash.StartUpActivity;
import com.welnezo.ui.activities.MainActivity;
import com.welnezo.usermanagement.authentication.okta.AuthorizationServiceWrapper;
import com.welnezo.utils.SellingPartnershipFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's object graph, written by hand in the shape Dagger generates, from the modules' own
 * factories. It binds what the started screens inject.
 */
public final class AppComponentImpl {
  private final BrandModule brandModule = new BrandModule();

  private final NavigationItemsModule navigationItemsModule = new NavigationItemsModule();

  private final DatadogModule datadogModule = new DatadogModule();

  private final Provider<Bus> busProvider = DoubleCheck.provider((Provider<Bus>) Bus::new);

  private final Provider<ThrowableReporter> throwableReporterProvider =
      DoubleCheck.provider((Provider<ThrowableReporter>) ThrowableReporter::new);

  private final Provider<OkHttpClient> okHttpClientProvider =
      DoubleCheck.provider((Provider<OkHttpClient>) OkHttpClient::new);

  private final Provider<LatencyLogger> latencyLoggerProvider;

  private final Provider<AuthorizationServiceWrapper> authorizationServiceWrapperProvider =
      DoubleCheck.provider((Provider<AuthorizationServiceWrapper>) AuthorizationServiceWrapper::new);

  private final Provider<Navigator> splashNavigatorProvider =
      DoubleCheck.provider((Provider<Navigator>) SplashScreenNavigator::new);

  /** What the feature modules contribute to the bottom bar and the drawer. */
  private final Provider<Set<BottomBarItem>> bottomBarItemSetProvider = Collections::emptySet;

  private final Provider<Set<DrawerItem>> drawerItemSetProvider = Collections::emptySet;

  private final Provider<BottomBarProvider> bottomBarProvider;

  private final Provider<DrawerItemsProvider> drawerItemsProvider;

  private final DispatchingAndroidInjector<Object> androidInjector;

  public AppComponentImpl(Application application) {
    this.application = application;
    Provider<DatadogLogger> datadogLoggerProvider = () -> new DatadogLogger(okHttpClientProvider.get(),
        application.getString(R.string.datadog_metrics_url));
    this.latencyLoggerProvider = DatadogModule_ProvideDatadogLatencyLoggerFactory.create(datadogModule,
        DatadogLatencyLogger_Factory.create(datadogLoggerProvider));
    this.bottomBarProvider = BrandModule_ProvideBottomBarItemsProviderFactory.create(brandModule,
        () -> new NavigationItemsModule.BottomBarItems(bottomBarItemSetProvider.get()));
    this.drawerItemsProvider = NavigationItemsModule_ProvideDrawerItemsProviderFactory.create(
        navigationItemsModule, NavigationItemsModule_DrawerItems_Factory.create(drawerItemSetProvider::get));
    this.androidInjector = buildAndroidInjector();
  }

  public DispatchingAndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  private DispatchingAndroidInjector<Object> buildAndroidInjector() {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
    injectors.put(StartUpActivity.class,
        () -> (AndroidInjector.Factory<StartUpActivity>) instance -> this::injectStartUpActivity);
    injectors.put(MainActivity.class,
        () -> (AndroidInjector.Factory<MainActivity>) instance -> this::injectMainActivity);
    injectors.put(SellingPartnershipFragment.class,
        () -> (AndroidInjector.Factory<AbstractAs24Fragment>) instance -> this::injectAbstractAs24Fragment);
    return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
  }

  private void injectStartUpActivity(StartUpActivity instance) {
    instance.authorizationServiceWrapper = DoubleCheck.lazy(authorizationServiceWrapperProvider);
    instance.latencyMonitorFactory = new LatencyMonitor.Factory(latencyLoggerProvider.get());
    instance.navigator = DoubleCheck.lazy(splashNavigatorProvider);
    instance.splashScreenViewModelFactory = new VmInjectionFactory<>(SplashScreenViewModel::new);
  }

  private void injectMainActivity(MainActivity instance) {
    instance.androidInjector = androidInjector();
    instance.bottomBarProviders = Collections.singleton(bottomBarProvider.get());
    instance.drawerItemsProvider = drawerItemsProvider.get();
  }

  private void injectAbstractAs24Fragment(AbstractAs24Fragment instance) {
    AbstractAs24Fragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
    AbstractAs24Fragment_MembersInjector.injectEventBus(instance, busProvider.get());
    AbstractAs24Fragment_MembersInjector.injectThrowableReporter(instance, throwableReporterProvider.get());
  }

  // lastsearch: the save-last-search widget
  private final Application application;

  private final Provider<SearchMaskPersistence> searchMaskPersistenceProvider =
      DoubleCheck.provider((Provider<SearchMaskPersistence>) SearchMaskPersistence::new);

  private SavedSearchRepository savedSearchRepository() {
    return new SavedSearchRepository(new Retrofit.Builder()
        .baseUrl(application.getString(R.string.backend_base_url))
        .client(okHttpClientProvider.get())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SavedSearchService.class));
  }

  public Widget saveLastSearchWidget() {
    SchedulingStrategy schedulingStrategy = new AndroidSchedulingStrategy();
    EventDispatcher eventDispatcher = new EventDispatcher(Collections.emptySet());
    // The result list screen is not built yet: opening a search from the card goes nowhere.
    ToResultListNavigator toResultListNavigator = (search, title, fromScreen) -> { };
    return new SaveLastSearchWidget(
        new VmInjectionFactory<>(() -> new SaveLastSearchWidgetViewModel(
            new LastSearchResultLoader(searchMaskPersistenceProvider.get()), schedulingStrategy,
            savedSearchRepository(), throwableReporterProvider.get())),
        new SaveLastSearchWidgetPresenter(toResultListNavigator,
            new AddSavedSearchUseCase(savedSearchRepository()), schedulingStrategy,
            new LastSearchWidgetWording(new As24Translations(application)),
            new SavedSearchPushSettings(application), eventDispatcher, new SystemNotificationsDialogHandler(),
            new SearchExecutionTracker(eventDispatcher), new SavedSearchTracker(eventDispatcher),
            new ResumeLastSearchUseCase(searchMaskPersistenceProvider.get())));
  }
}
