package com.welnezo.application;

import android.app.Application;

import com.squareup.otto.Bus;
import com.welnezo.BrandModule;
import com.welnezo.BrandModule_ProvideBottomBarItemsProviderFactory;
import com.welnezo.R;
import com.welnezo.core.ads.AdManager;
import com.welnezo.core.coroutines.ExternalScope;
import com.welnezo.core.favourites.FavouriteStateProvider;
import com.welnezo.core.favourites.FavouritesApi;
import com.welnezo.core.history.LastViewedVehicleSharedPreference;
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider;
import com.welnezo.core.recommendations.RecommendationApi;
import com.welnezo.core.recommendations.RecommendationClient;
import com.welnezo.core.rx.AndroidSchedulingStrategy;
import com.welnezo.core.rx.SchedulingStrategy;
import com.welnezo.core.tracking.EventDispatcher;
import com.welnezo.core.tracking.tagmanager.FromScreen;
import com.welnezo.core.translations.As24Translations;
import com.welnezo.core.types.ServiceType;
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder;
import com.welnezo.corepresenter.recyclerview.visibilitydetector.ItemVisibilityDetector;
import com.welnezo.navigation.crossmodule.ToRecommendationsNavigator;
import com.welnezo.recommendations.widget.RecommendationsWidgetConfiguration;
import com.welnezo.recommendations.widget.ShowMoreRecommendationsTile;
import com.welnezo.utils.ResourceHelper;
import com.welnezo.widgets.contract.Widget;
import com.welnezo.widgets.tracker.VehicleListImpressionTracker;
import com.welnezo.widgets.tracker.WidgetTracker;
import com.welnezo.widgets.vehicle.VehicleWidget;
import com.welnezo.widgets.vehicle.VehicleWidgetConfiguration;
import com.welnezo.widgets.vehicle.VehicleWidgetContract;
import com.welnezo.widgets.vehicle.VehicleWidgetItem;
import com.welnezo.widgets.vehicle.VehicleWidgetPresenter;
import com.welnezo.widgets.vehicle.VehicleWidgetViewListener;
import com.welnezo.widgets.vehicle.VehicleWidgetViewModel;
import com.welnezo.core.dagger.VmInjectionFactory;
import com.welnezo.core.fragment.AbstractAs24Fragment;
import com.welnezo.core.fragment.AbstractAs24Fragment_MembersInjector;
import com.welnezo.core.splashscreen.Navigator;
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

  // widgets/vehicle: the recommendations vehicle carousel, its "show more" tile and favourite stars

  private Application application;

  private final SchedulingStrategy schedulingStrategy = new AndroidSchedulingStrategy();

  private final Provider<EventDispatcher> eventDispatcherProvider =
      DoubleCheck.provider((Provider<EventDispatcher>) () -> new EventDispatcher(Collections.emptySet()));

  private final Provider<AdManager> adManagerProvider = DoubleCheck.provider((Provider<AdManager>) AdManager::new);

  private final Provider<ExternalScope> externalScopeProvider =
      DoubleCheck.provider((Provider<ExternalScope>) ExternalScope::new);

  private final Provider<Retrofit> backendRetrofitProvider = DoubleCheck.provider((Provider<Retrofit>) () ->
      new Retrofit.Builder().baseUrl(application.getString(R.string.backend_base_url))
          .client(okHttpClientProvider.get()).addConverterFactory(GsonConverterFactory.create()).build());

  private final Provider<RecommendationClient> recommendationClientProvider = () ->
      new RecommendationClient(backendRetrofitProvider.get().create(RecommendationApi.class));

  private final Provider<FavouriteStateProvider> favouriteStateProvider =
      DoubleCheck.provider((Provider<FavouriteStateProvider>) () -> new FavouriteStateProvider(
          backendRetrofitProvider.get().create(FavouritesApi.class), schedulingStrategy,
          throwableReporterProvider.get()));

  /** The detail, leasing and recommendations screens are not in this build: their taps open nothing yet. */
  private final VehicleWidgetContract.Navigator vehicleWidgetNavigator = new VehicleWidgetContract.Navigator() {
    @Override public void bind(VehicleWidgetConfiguration widgetConfiguration) {}

    @Override public void goToDetails(VehicleWidgetItem.Vehicle vehicle, int total, int position) {}

    @Override public void goToLeasingDetails(String path, ServiceType serviceType) {}
  };

  private final ToRecommendationsNavigator toRecommendationsNavigator = new ToRecommendationsNavigator() {
    @Override public void navigateToRecommendationsUserBased(FromScreen fromScreen) {}

    @Override public void navigateToRecommendationsVehicleBased(String vehicle, FromScreen fromScreen) {}
  };

  public Widget vehicleWidget() {
    ShowMoreRecommendationsTile showMoreTile = new ShowMoreRecommendationsTile(
        new LastViewedVehicleSharedPreference(application), toRecommendationsNavigator,
        new ResourceHelper(application), recommendationClientProvider.get(), schedulingStrategy);
    VehicleWidgetPresenter presenter = new VehicleWidgetPresenter(vehicleWidgetNavigator,
        new PriceAuthorityConfigProvider(), new As24Translations(application), favouriteStateProvider.get(),
        new VehicleWidgetViewListener(favouriteStateProvider.get()), adManagerProvider.get(),
        new ItemVisibilityDetector(), new VehicleListImpressionTracker(eventDispatcherProvider.get()),
        new ListingPropertyItemBuilder(), externalScopeProvider.get());
    return new VehicleWidget(
        new RecommendationsWidgetConfiguration(recommendationClientProvider.get(), showMoreTile).invoke(),
        new VmInjectionFactory<>(() -> new VehicleWidgetViewModel(schedulingStrategy,
            new WidgetTracker(eventDispatcherProvider.get()), throwableReporterProvider.get())),
        presenter, R.id.home_widget_recommendations, 5);
  }
}
