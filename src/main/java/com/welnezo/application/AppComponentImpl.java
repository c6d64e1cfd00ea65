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

  // okta push
  private final Provider<com.welnezo.core.utils.DialogOpenHelper> dialogOpenHelperProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.utils.DialogOpenHelper>) com.welnezo.core.utils.DialogOpenHelper::new);

  private final Provider<com.welnezo.core.activity.permission.PermissionRouter> permissionRouterProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.activity.permission.PermissionRouter>)
          com.welnezo.core.activity.permission.PermissionRouter::new);

  private final Provider<com.welnezo.home.okta.delegation.OktaPushConfirmationDelegation> oktaPushConfirmationDelegationProvider =
      DoubleCheck.provider((Provider<com.welnezo.home.okta.delegation.OktaPushConfirmationDelegation>) () ->
          new com.welnezo.home.okta.delegation.OktaPushConfirmationDelegation(dialogOpenHelperProvider.get(),
              new com.welnezo.usermanagement.okta.OktaPushEnrollmentConfigurator()));

  public com.welnezo.home.okta.delegation.OktaPushConfirmationDelegation oktaPushConfirmationDelegation() {
    return oktaPushConfirmationDelegationProvider.get();
  }

  public com.welnezo.usermanagement.okta.OktaPushLoginStateManager oktaPushLoginStateManager() {
    return new com.welnezo.usermanagement.okta.OktaPushLoginStateManager();
  }

  public VmInjectionFactory<com.welnezo.home.OktaPushViewModel> oktaPushViewModelFactory() {
    return new VmInjectionFactory<>(com.welnezo.home.OktaPushViewModel::new);
  }

  public com.welnezo.dialogs.SystemNotificationsDialogHandler systemNotificationsDialogHandler() {
    return new com.welnezo.dialogs.SystemNotificationsDialogHandler();
  }

  /** The app registers it for the activity callbacks, so it knows the activity in front. */
  public com.welnezo.core.activity.permission.PermissionRouter permissionRouter() {
    return permissionRouterProvider.get();
  }

  public com.welnezo.core.utils.DialogOpenHelper dialogOpenHelper() {
    return dialogOpenHelperProvider.get();
  }

  // widgets/vehicle: the recommendations vehicle carousel, its "show more" tile and favourite stars
  private Application application;

  private final com.welnezo.core.rx.SchedulingStrategy schedulingStrategy =
      new com.welnezo.core.rx.AndroidSchedulingStrategy();

  private final Provider<com.welnezo.core.tracking.EventDispatcher> eventDispatcherProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.tracking.EventDispatcher>) () ->
          new com.welnezo.core.tracking.EventDispatcher(Collections.emptySet()));

  private final Provider<com.welnezo.core.ads.AdManager> adManagerProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.ads.AdManager>) com.welnezo.core.ads.AdManager::new);

  private final Provider<com.welnezo.core.coroutines.ExternalScope> externalScopeProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.coroutines.ExternalScope>)
          com.welnezo.core.coroutines.ExternalScope::new);

  private final Provider<retrofit2.Retrofit> backendRetrofitProvider =
      DoubleCheck.provider((Provider<retrofit2.Retrofit>) () -> new retrofit2.Retrofit.Builder()
          .baseUrl(application.getString(R.string.backend_base_url)).client(okHttpClientProvider.get())
          .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build());

  private final Provider<com.welnezo.core.recommendations.RecommendationClient> recommendationClientProvider = () ->
      new com.welnezo.core.recommendations.RecommendationClient(
          backendRetrofitProvider.get().create(com.welnezo.core.recommendations.RecommendationApi.class));

  private final Provider<com.welnezo.core.favourites.FavouriteStateProvider> favouriteStateProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.favourites.FavouriteStateProvider>) () ->
          new com.welnezo.core.favourites.FavouriteStateProvider(
              backendRetrofitProvider.get().create(com.welnezo.core.favourites.FavouritesApi.class),
              schedulingStrategy, throwableReporterProvider.get()));

  /** The detail, leasing and recommendations screens are not in this build: their taps open nothing yet. */
  private final com.welnezo.widgets.vehicle.VehicleWidgetContract.Navigator vehicleWidgetNavigator =
      new com.welnezo.widgets.vehicle.VehicleWidgetContract.Navigator() {
        @Override public void bind(com.welnezo.widgets.vehicle.VehicleWidgetConfiguration widgetConfiguration) {}

        @Override public void goToDetails(com.welnezo.widgets.vehicle.VehicleWidgetItem.Vehicle vehicle, int total,
            int position) {}

        @Override public void goToLeasingDetails(String path, com.welnezo.core.types.ServiceType serviceType) {}
      };

  private final com.welnezo.navigation.crossmodule.ToRecommendationsNavigator toRecommendationsNavigator =
      new com.welnezo.navigation.crossmodule.ToRecommendationsNavigator() {
        @Override public void navigateToRecommendationsUserBased(
            com.welnezo.core.tracking.tagmanager.FromScreen fromScreen) {}

        @Override public void navigateToRecommendationsVehicleBased(String vehicle,
            com.welnezo.core.tracking.tagmanager.FromScreen fromScreen) {}
      };

  public com.welnezo.widgets.contract.Widget vehicleWidget() {
    com.welnezo.recommendations.widget.ShowMoreRecommendationsTile showMoreTile =
        new com.welnezo.recommendations.widget.ShowMoreRecommendationsTile(
            new com.welnezo.core.history.LastViewedVehicleSharedPreference(application), toRecommendationsNavigator,
            new com.welnezo.utils.ResourceHelper(application), recommendationClientProvider.get(), schedulingStrategy);
    com.welnezo.widgets.vehicle.VehicleWidgetPresenter presenter =
        new com.welnezo.widgets.vehicle.VehicleWidgetPresenter(
        vehicleWidgetNavigator, new com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider(),
        new com.welnezo.core.translations.As24Translations(application), favouriteStateProvider.get(),
        new com.welnezo.widgets.vehicle.VehicleWidgetViewListener(favouriteStateProvider.get()),
        adManagerProvider.get(),
        new com.welnezo.corepresenter.recyclerview.visibilitydetector.ItemVisibilityDetector(),
        new com.welnezo.widgets.tracker.VehicleListImpressionTracker(eventDispatcherProvider.get()),
        new com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder(), externalScopeProvider.get());
    return new com.welnezo.widgets.vehicle.VehicleWidget(
        new com.welnezo.recommendations.widget.RecommendationsWidgetConfiguration(
            recommendationClientProvider.get(), showMoreTile).invoke(),
        new VmInjectionFactory<>(() -> new com.welnezo.widgets.vehicle.VehicleWidgetViewModel(schedulingStrategy,
            new com.welnezo.widgets.tracker.WidgetTracker(eventDispatcherProvider.get()),
            throwableReporterProvider.get())),
        presenter, R.id.home_widget_recommendations, 5);
  }
}
