/*
 * Builds the application's object graph by hand and hands each screen its dependencies through one
 * DispatchingAndroidInjector. The constructor fills that injector's map once, linking each
 * activity, fragment or dialog class to a method that sets its fields. Objects wrapped in
 * DoubleCheck.provider are created on their first get and shared for the component's lifetime;
 * plain lambdas and helper methods build a new object on every call. Many lambdas read fields
 * declared further down, which works only because they run after construction. Screen changes go
 * through one Navigator that forwards to the last injected MainActivity.
 */
package com.welnezo.application;

import android.app.Application;

import androidx.fragment.app.Fragment;
import com.welnezo.core.ads.AdManager;
import com.welnezo.core.pushnotificationprompt.PushOptInBannerPersistence;
import com.welnezo.core.rx.AndroidSchedulingStrategy;
import com.welnezo.core.rx.SchedulingStrategy;
import com.welnezo.core.tracking.EventDispatcher;
import com.welnezo.core.tracking.datalayer.UserTypeTracking;
import com.welnezo.core.tracking.search.SearchStartTracker;
import com.welnezo.core.translations.As24Translations;
import com.welnezo.home.HomeFragment;
import com.welnezo.home.HomePresenter;
import com.welnezo.home.okta.PushLoginDialogHelper;
import com.welnezo.home.okta.delegation.OktaPushSignInFasterDelegation;
import com.welnezo.home.playlist.PlaylistWidget;
import com.welnezo.home.playlist.presentation.PlaylistWidgetViewModel;
import com.welnezo.home.playlist.ui.PlaylistClickListener;
import com.welnezo.usermanagement.authentication.UserAccountManager;
import com.welnezo.usermanagement.okta.OktaPushEnrollmentConfigurator;
import com.welnezo.utils.snackbar.NotificationSnackbar;
import com.welnezo.widgets.HomeWidgetItemDecorationProvider;
import com.welnezo.widgets.WidgetPresenter;
import com.welnezo.widgets.WidgetViewModelImpl;
import com.welnezo.widgets.contract.Widget;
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

import com.welnezo.core.location.As24Locale;
import com.welnezo.core.tracking.tradeinteaser.TradeInTeaserTracker;
import com.welnezo.core.tradein.TradeInCampaignBannerToggle;
import com.welnezo.locale.LocaleNormaliser;
import com.welnezo.navigation.TeaserNavigator;
import com.welnezo.widgets.homefeedteaser.carsubscription.CarSubscriptionBannerTracker;
import com.welnezo.widgets.homefeedteaser.data.TeaserDataProvider;
import com.welnezo.widgets.homefeedteaser.leasing.LeasingMarktInfoBannerTracker;
import com.welnezo.widgets.homefeedteaser.smyle.SmyleTeaserNavigator;
import com.welnezo.widgets.homefeedteaser.smyle.SmyleTracker;
import com.welnezo.widgets.homefeedteaser.tradein.TradeInCampaignTracker;
import com.welnezo.widgets.homefeedteaser.widget.TeaserPresenter;
import com.welnezo.widgets.homefeedteaser.widget.TeaserTimer;
import com.welnezo.widgets.homefeedteaser.widget.TeaserWidget;
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider;
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder;
import com.welnezo.favourites.repository.FavouritesRepository;
import com.welnezo.favourites.widget.favouritepricedrop.FavouritePriceDropWidget;
import com.welnezo.favourites.widget.favouritepricedrop.FavouritePriceDropWidgetPresenter;
import com.welnezo.favourites.widget.favouritepricedrop.FavouritePriceDropWidgetSource;
import com.welnezo.favourites.widget.favouritepricedrop.FavouritePriceDropWidgetViewModel;
import com.welnezo.favourites.widget.inactivefavourite.InactiveFavouriteWidget;
import com.welnezo.favourites.widget.inactivefavourite.InactiveFavouriteWidgetPresenter;
import com.welnezo.favourites.widget.inactivefavourite.InactiveFavouriteWidgetSource;
import com.welnezo.favourites.widget.inactivefavourite.InactiveFavouriteWidgetViewModel;
import com.welnezo.favourites.widget.inactivefavourite.tracking.InactiveFavouriteWidgetTracker;
import com.welnezo.navigation.FavouritesNavigator;
import com.welnezo.widgets.tracker.WidgetTracker;
import io.reactivex.schedulers.Schedulers;

import com.welnezo.core.utils.webview.WebViewHelper;
import com.welnezo.crossmodule.ToLoginNavigator;
import com.welnezo.usermanagement.authentication.userstate.UserStateChangeProvider;
import com.welnezo.widgets.promotion.PromotionBannerSharedPrefs;
import com.welnezo.widgets.promotion.PromotionFeature;
import com.welnezo.widgets.promotion.PromotionNavigator;
import com.welnezo.widgets.promotion.PromotionTracker;
import com.welnezo.widgets.promotion.PromotionViewModel;
import com.welnezo.widgets.promotion.PromotionWidget;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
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
  /**
   * One instance shared by the bottom bar provider, the default search provider and
   * brandExperimentClient, which all call its provide methods.
   */
  private final BrandModule brandModule = new BrandModule();

  /**
   * Used only in the constructor, to turn the drawer item set into the drawer items provider.
   */
  private final NavigationItemsModule navigationItemsModule = new NavigationItemsModule();

  /**
   * Used only in the constructor, where its factory wraps the latency logger chain.
   */
  private final DatadogModule datadogModule = new DatadogModule();

  /**
   * DoubleCheck keeps the first Bus it creates. Every fragment that goes through
   * injectAbstractAs24Fragment, and the search filter fragment's members injector, therefore posts
   * to and listens on the same bus. With a plain lambda each fragment would get its own bus and
   * their events would never meet.
   */
  private final Provider<Bus> busProvider = DoubleCheck.provider((Provider<Bus>) Bus::new);

  /**
   * One reporter for the whole graph. Fragments, view models, clients and repositories below
   * receive this instance through get() or through the provider itself.
   */
  private final Provider<ThrowableReporter> throwableReporterProvider =
      DoubleCheck.provider((Provider<ThrowableReporter>) ThrowableReporter::new);

  /**
   * The one base client. The direct-sales, verifier and segment-update clients are derived from it
   * with newBuilder. That keeps this client's connection pool and dispatcher while each adds its
   * own interceptor without changing this one.
   */
  private final Provider<OkHttpClient> okHttpClientProvider =
      DoubleCheck.provider((Provider<OkHttpClient>) OkHttpClient::new);

  /**
   * Assigned in the constructor, where the application parameter is at hand for the logger URL. It
   * is not wrapped in DoubleCheck here, so injectStartUpActivity and injectHomeFragment each get
   * whatever the module factory returns at that moment.
   */
  private final Provider<LatencyLogger> latencyLoggerProvider;

  /**
   * Cached and handed out only as a Lazy in injectStartUpActivity. The wrapper is built on the
   * first Lazy.get, and every later start-up activity receives that same instance.
   */
  private final Provider<AuthorizationServiceWrapper> authorizationServiceWrapperProvider =
      DoubleCheck.provider((Provider<AuthorizationServiceWrapper>) AuthorizationServiceWrapper::new);

  /**
   * The splash screen's Navigator type, not the navigation Navigator held in the navigator field.
   * injectStartUpActivity receives it as a Lazy over this cached provider.
   */
  private final Provider<Navigator> splashNavigatorProvider =
      DoubleCheck.provider((Provider<Navigator>) SplashScreenNavigator::new);

  /** What the feature modules contribute to the bottom bar and the drawer. */
  private final Provider<Set<BottomBarItem>> bottomBarItemSetProvider = Collections::emptySet;

  /**
   * Builds a new set on every get, with the settings item before the chat item; the LinkedHashSet
   * keeps that order. Both items are made at that moment, so each get also builds new
   * translations, a new chat feature and new drawer item objects.
   */
  private final Provider<Set<DrawerItem>> drawerItemSetProvider = () -> new java.util.LinkedHashSet<>(java.util.Arrays.asList(settingsDrawerItem(), chatDrawerItem()));

  /**
   * Set in the constructor. injectMainActivity wraps its single value in a singleton set.
   */
  private final Provider<BottomBarProvider> bottomBarProvider;

  /**
   * Set in the constructor from the module factory. injectMainActivity calls get once for each
   * activity it injects.
   */
  private final Provider<DrawerItemsProvider> drawerItemsProvider;

  /**
   * Built last in the constructor. The same instance goes to MainActivity and, through
   * injectAbstractAs24Fragment, to every fragment, so they all resolve injections from one map.
   */
  private final DispatchingAndroidInjector<Object> androidInjector;

  /**
   * Every translations object, FeatureStorage, preference store and resource string built below
   * reads this application.
   */
  private final Application application;

  /**
   * The field initializers have already run when this body starts. Only what needs the application
   * parameter, and the final fields built on those, is assigned here. datadogLoggerProvider has to
   * exist before the latency logger factory wraps it.
   */
  public AppComponentImpl(Application application) {
    this.application = application;
    // Captures the parameter, not the field. DoubleCheck makes the account manager one object
    // shared by injected screens, view models, trackers, the chat manager and the notes query
    // builder.
    this.userAccountManagerProvider = DoubleCheck.provider((Provider<UserAccountManager>) () -> new UserAccountManager(application));
    // Not cached: every get makes a new DatadogLogger over the shared client and the
    // datadog_metrics_url string, read from resources at that moment.
    Provider<DatadogLogger> datadogLoggerProvider = () -> new DatadogLogger(okHttpClientProvider.get(),
        application.getString(R.string.datadog_metrics_url));
    this.latencyLoggerProvider = DatadogModule_ProvideDatadogLatencyLoggerFactory.create(datadogModule,
        DatadogLatencyLogger_Factory.create(datadogLoggerProvider));
    // The bottom bar provider comes from BrandModule, given items that wrap
    // bottomBarItemSetProvider. That set is always empty in this graph.
    this.bottomBarProvider = BrandModule_ProvideBottomBarItemsProviderFactory.create(brandModule,
        () -> new NavigationItemsModule.BottomBarItems(bottomBarItemSetProvider.get()));
    // drawerItemSetProvider::get is bound now but called later. The settings and chat drawer items
    // are therefore built only when the drawer items are asked for, which is after construction.
    this.drawerItemsProvider = NavigationItemsModule_ProvideDrawerItemsProviderFactory.create(
        navigationItemsModule, NavigationItemsModule_DrawerItems_Factory.create(drawerItemSetProvider::get));
    this.androidInjector = buildAndroidInjector();
  }

  /**
   * Returns the dispatcher built in the constructor. It is the only injector map, so a class not
   * added in buildAndroidInjector cannot be injected through it.
   */
  public DispatchingAndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  /**
   * Maps each injectable class to a provider of an AndroidInjector.Factory. Every factory ignores
   * the instance given to create and returns a method of this component as the injector, so
   * injecting a screen runs that method on the screen passed to inject. The put helpers below
   * group the remaining screens by feature. HashMap.put replaces an earlier entry for the same
   * class. The empty second map means no injector is keyed by class name.
   */
  private DispatchingAndroidInjector<Object> buildAndroidInjector() {
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
    injectors.put(StartUpActivity.class,
        () -> (AndroidInjector.Factory<StartUpActivity>) instance -> this::injectStartUpActivity);
    injectors.put(MainActivity.class,
        () -> (AndroidInjector.Factory<MainActivity>) instance -> this::injectMainActivity);
    injectors.put(HomeFragment.class,
        () -> (AndroidInjector.Factory<HomeFragment>) instance -> this::injectHomeFragment);
    putPushPromptInjectors(injectors);
    injectors.put(com.welnezo.new_search.SearchFilterComponentsFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.new_search.SearchFilterComponentsFragment>) instance ->
            this::injectSearchFilterComponentsFragment);
    injectors.put(com.welnezo.core.appguidance.GuidanceFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.core.appguidance.GuidanceFragment>) instance -> this::injectGuidanceFragment);
    injectors.put(com.welnezo.search_survey_impl.ui.SearchSurveyFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.search_survey_impl.ui.SearchSurveyFragment>) instance ->
            this::injectSearchSurveyFragment);
    // The favourites and saved search screens need only the base fields. Both therefore map to
    // injectAbstractAs24Fragment through a factory typed on AbstractAs24Fragment rather than on
    // their own classes.
    injectors.put(com.welnezo.favourites.ui.map.FavouritesFragment.class,
        () -> (AndroidInjector.Factory<AbstractAs24Fragment>) instance -> this::injectAbstractAs24Fragment);
    injectors.put(com.welnezo.savedsearch.ui.SavedSearchFragment.class,
        () -> (AndroidInjector.Factory<AbstractAs24Fragment>) instance -> this::injectAbstractAs24Fragment);
    putDevelopmentInjectors(injectors);
    putDirectSalesInjectors(injectors);
    putSettingsInjectors(injectors);
    putLoginInjectors(injectors);
    putSearchMaskInjectors(injectors);
    putRegistrationInjectors(injectors);
    putLocationInjectors(injectors);
    putNotesInjectors(injectors);
    putResultListInjectors(injectors);
    putAfterLeadInjectors(injectors);
    putMakeModelInjectors(injectors);
    return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
  }

  /**
   * The authorization wrapper and the splash navigator arrive as Lazy objects over cached
   * providers, so neither is built until the activity first calls get. The latency monitor factory
   * and the view model factory are made now, a new pair for each start-up activity.
   */
  private void injectStartUpActivity(StartUpActivity instance) {
    instance.authorizationServiceWrapper = DoubleCheck.lazy(authorizationServiceWrapperProvider);
    instance.latencyMonitorFactory = new LatencyMonitor.Factory(latencyLoggerProvider.get());
    instance.navigator = DoubleCheck.lazy(splashNavigatorProvider);
    instance.splashScreenViewModelFactory = new VmInjectionFactory<>(SplashScreenViewModel::new);
  }

  private void injectMainActivity(MainActivity instance) {
    instance.androidInjector = androidInjector();
    // The activity takes a set of bottom bar providers. This graph contributes exactly one, in an
    // immutable singleton set.
    instance.bottomBarProviders = Collections.singleton(bottomBarProvider.get());
    instance.drawerItemsProvider = drawerItemsProvider.get();
    // A new banner task for each activity, built by pushOptInBannerTask() over the cached
    // persistence and external scope.
    instance.pushOptInBannerTask = pushOptInBannerTask();
    instance.developmentModeConfiguration = developmentModeConfiguration();
    // The cached listener, the same object the event log's settings sheet receives, so the
    // activity and that sheet hold one listener.
    instance.trackingLoggerShakeListener = trackingLoggerShakeListenerProvider.get();
    // Recorded after the fields are set. From here on the navigator forwards to this activity. A
    // later MainActivity injection replaces it, and the weak reference lets a finished activity be
    // collected.
    mainActivity = new WeakReference<>(instance);
  }

  /**
   * Sets the fields every AbstractAs24Fragment needs: the shared Android injector, the single Bus
   * and the single throwable reporter. The fragment injectors below call it before setting their
   * own fields. Dialogs and sheets not routed through it get none of these.
   */
  private void injectAbstractAs24Fragment(AbstractAs24Fragment instance) {
    AbstractAs24Fragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
    AbstractAs24Fragment_MembersInjector.injectEventBus(instance, busProvider.get());
    AbstractAs24Fragment_MembersInjector.injectThrowableReporter(instance, throwableReporterProvider.get());
  }

  // home
  private final Provider<EventDispatcher> eventDispatcherProvider =
      DoubleCheck.provider((Provider<EventDispatcher>) () -> new EventDispatcher(eventTrackers(), this.configurationProvider, this.userSettingsRepositoryProvider.get()));

  /**
   * One AdManager shared by the home fragment, the vehicle widget presenter and the after-lead
   * page's ad loader.
   */
  private final Provider<AdManager> adManagerProvider = DoubleCheck.provider((Provider<AdManager>) AdManager::new);

  /**
   * One persistence object for the home fragment, the banner task, the banner navigator and the
   * bottom sheet, so they all read and write the same object.
   */
  private final Provider<PushOptInBannerPersistence> pushOptInBannerPersistenceProvider =
      DoubleCheck.provider((Provider<PushOptInBannerPersistence>) PushOptInBannerPersistence::new);

  /**
   * Declared final without an initializer and assigned in the constructor, because its lambda
   * needs the application parameter. The lambdas that read it run only after construction.
   */
  private final Provider<UserAccountManager> userAccountManagerProvider;

  /**
   * Cached sign-in delegation for the home fragment. Its dependencies are resolved on the first
   * get. The two OktaPushEnrollmentConfigurator objects it receives are separate, and its
   * PushLoginDialogHelper gets a login state manager of its own, not the one injectHomeFragment
   * hands to the fragment.
   */
  private final Provider<OktaPushSignInFasterDelegation> oktaPushSignInFasterDelegationProvider =
      DoubleCheck.provider((Provider<OktaPushSignInFasterDelegation>) () -> new OktaPushSignInFasterDelegation(
          dialogOpenHelper(), new OktaPushEnrollmentConfigurator(),
          new PushLoginDialogHelper(new OktaPushEnrollmentConfigurator(), oktaPushLoginStateManager()),
          permissionRouter(), systemNotificationsDialogHandler()));

  /**
   * One strategy object, passed to nearly every presenter, view model, widget and source below and
   * returned by schedulingStrategy(). It is set by its initializer, before the constructor body
   * runs.
   */
  private final SchedulingStrategy schedulingStrategy = new AndroidSchedulingStrategy();

  /** The header search opens the search filter screen. */
  private final javax.inject.Provider<Fragment> searchScreenProvider =
      com.welnezo.new_search.SearchFilterComponentsFragment::new;

  /**
   * Returns the single cached dispatcher, created on the first call with the trackers from
   * eventTrackers(). Its lambda reads configurationProvider and userSettingsRepositoryProvider,
   * both declared much further down. The first call must therefore come after construction; a call
   * from a field initializer could find them still null.
   */
  public EventDispatcher eventDispatcher() {
    return eventDispatcherProvider.get();
  }

  public PushOptInBannerPersistence pushOptInBannerPersistence() {
    return pushOptInBannerPersistenceProvider.get();
  }

  /**
   * Reads the string resource on every call. Every Retrofit built on this value passes it to
   * baseUrl, and Retrofit rejects a base URL whose path does not end in a slash, so
   * backend_base_url must end with one.
   */
  public String backendBaseUrl() {
    return application.getString(R.string.backend_base_url);
  }

  /** The widgets of the home feed; each home view model gets its own. */
  private Set<Widget> homeWidgets() {
    // Builds every widget anew on each call. The LinkedHashSet keeps the insertion order for
    // whoever iterates it: playlist, teaser, favourite price drop, inactive favourite, save last
    // search, promotion, vehicle.
    Set<Widget> widgets = new LinkedHashSet<>();
    // The playlist view model is made inside the factory's lambda. Each one gets the shared
    // client, the base URL read at that time and the shared reporter.
    widgets.add(new PlaylistWidget(new VmInjectionFactory<>(() -> new PlaylistWidgetViewModel(
        okHttpClientProvider.get(), backendBaseUrl(), throwableReporterProvider.get())),
        new PlaylistClickListener(eventDispatcher()), schedulingStrategy));
    widgets.add(teaserWidget());
    widgets.add(favouritePriceDropWidget());
    widgets.add(inactiveFavouriteWidget());
    widgets.add(saveLastSearchWidget());
    widgets.add(promotionWidget());
    widgets.add(vehicleWidget());
    return widgets;
  }

  /**
   * Sets the home screen's fields. The list view model factory calls homeWidgets() inside its
   * lambda, so each view model it builds owns fresh widgets. The presenter gets the shared
   * navigator and searchScreenProvider, whose every get returns a new search filter fragment.
   */
  private void injectHomeFragment(HomeFragment instance) {
    injectAbstractAs24Fragment(instance);
    instance.eventDispatcher = eventDispatcher();
    instance.listViewModelFactory = new VmInjectionFactory<>(() -> new WidgetViewModelImpl<>(homeWidgets()));
    instance.widgetPresenter = new WidgetPresenter();
    instance.homePresenter = new HomePresenter(navigator, searchScreenProvider);
    instance.homeWidgetItemDecorationProvider = new HomeWidgetItemDecorationProvider();
    instance.notificationSnackbar = new NotificationSnackbar();
    instance.dialogOpenHelper = dialogOpenHelper();
    // A new LatencyMonitor.Factory per injection, over whatever latencyLoggerProvider returns now.
    instance.latencyMonitorFactory = new LatencyMonitor.Factory(latencyLoggerProvider.get());
    instance.adManager = adManagerProvider.get();
    instance.schedulingStrategy = schedulingStrategy;
    instance.persistence = pushOptInBannerPersistenceProvider.get();
    instance.searchStartTracker = new SearchStartTracker(eventDispatcher());
    // A new translations object per fragment, over the application.
    instance.translations = new As24Translations(application);
    instance.userTypeTracking = new UserTypeTracking(userAccountManagerProvider.get());
    instance.systemNotificationsDialogHandler = systemNotificationsDialogHandler();
    instance.viewModelFactory = oktaPushViewModelFactory();
    instance.oktaPushConfirmationDelegation = oktaPushConfirmationDelegation();
    instance.oktaPushSignInFasterDelegation = oktaPushSignInFasterDelegationProvider.get();
    // A new manager per call, so the fragment's manager and the one inside the cached sign-in
    // delegation are separate objects.
    instance.oktaPushLoginStateManager = oktaPushLoginStateManager();
  }

  // okta push
  private final Provider<com.welnezo.core.utils.DialogOpenHelper> dialogOpenHelperProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.utils.DialogOpenHelper>) com.welnezo.core.utils.DialogOpenHelper::new);

  /**
   * Cached, so permissionRouter() and the sign-in delegation's router are one object.
   */
  private final Provider<com.welnezo.core.activity.permission.PermissionRouter> permissionRouterProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.activity.permission.PermissionRouter>)
          com.welnezo.core.activity.permission.PermissionRouter::new);

  /**
   * Cached confirmation delegation over the cached DialogOpenHelper and a new enrollment
   * configurator. The home fragment reads it through oktaPushConfirmationDelegation().
   */
  private final Provider<com.welnezo.home.okta.delegation.OktaPushConfirmationDelegation> oktaPushConfirmationDelegationProvider =
      DoubleCheck.provider((Provider<com.welnezo.home.okta.delegation.OktaPushConfirmationDelegation>) () ->
          new com.welnezo.home.okta.delegation.OktaPushConfirmationDelegation(dialogOpenHelperProvider.get(),
              new com.welnezo.usermanagement.okta.OktaPushEnrollmentConfigurator()));

  public com.welnezo.home.okta.delegation.OktaPushConfirmationDelegation oktaPushConfirmationDelegation() {
    return oktaPushConfirmationDelegationProvider.get();
  }

  /**
   * Builds a new manager on every call, so each caller holds its own.
   */
  public com.welnezo.usermanagement.okta.OktaPushLoginStateManager oktaPushLoginStateManager() {
    return new com.welnezo.usermanagement.okta.OktaPushLoginStateManager();
  }

  /**
   * A new factory per call. The constructor reference builds an OktaPushViewModel with no
   * arguments whenever the factory asks.
   */
  public VmInjectionFactory<com.welnezo.home.OktaPushViewModel> oktaPushViewModelFactory() {
    return new VmInjectionFactory<>(com.welnezo.home.OktaPushViewModel::new);
  }

  /**
   * A new handler per call, so the home, settings and save-last-search screens each receive their
   * own.
   */
  public com.welnezo.dialogs.SystemNotificationsDialogHandler systemNotificationsDialogHandler() {
    return new com.welnezo.dialogs.SystemNotificationsDialogHandler();
  }

  /** The app registers it for the activity callbacks, so it knows the activity in front. */
  public com.welnezo.core.activity.permission.PermissionRouter permissionRouter() {
    return permissionRouterProvider.get();
  }

  /**
   * The cached helper shared by home, settings, registration, the search mask sections and both
   * sign-in delegations.
   */
  public com.welnezo.core.utils.DialogOpenHelper dialogOpenHelper() {
    return dialogOpenHelperProvider.get();
  }

  // homefeedteaser
  private final Provider<TeaserNavigator> teaserNavigatorProvider =
      DoubleCheck.provider((Provider<TeaserNavigator>) () -> new TeaserNavigator(this.navigator, this.toResultListNavigator,
          new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager()));

  /**
   * Builds a new teaser widget. teaserNavigatorProvider is cached, so its three get calls hand the
   * presenter one navigator in three places. All trackers use the dispatcher read at the top, and
   * the locale comes from as24Locale() at this moment.
   */
  public Widget teaserWidget() {
    EventDispatcher eventDispatcher = eventDispatcher();
    return new TeaserWidget(new TeaserPresenter(new TeaserDataProvider(), teaserNavigatorProvider.get(),
        new LeasingMarktInfoBannerTracker(eventDispatcher), new SmyleTeaserNavigator(), new SmyleTracker(eventDispatcher),
        new TeaserTimer(), teaserNavigatorProvider.get(), new CarSubscriptionBannerTracker(eventDispatcher),
        as24Locale(),
        teaserNavigatorProvider.get(), new TradeInTeaserTracker(eventDispatcher), new TradeInCampaignTracker(eventDispatcher),
        new TradeInCampaignBannerToggle()));
  }

  // pushnotificationprompt: the push opt-in banner MainActivity binds, and its bottom sheet
  private final Provider<com.welnezo.core.coroutines.ExternalScope> pushPromptExternalScopeProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.coroutines.ExternalScope>)
          com.welnezo.core.coroutines.ExternalScope::new);

  /**
   * A new tracker per call on the shared dispatcher. The bottom sheet and the banner navigator
   * each get their own.
   */
  private com.welnezo.core.pushnotificationprompt.experiment.PushOptinBannerTracker pushOptinBannerTracker() {
    return new com.welnezo.core.pushnotificationprompt.experiment.PushOptinBannerTracker(eventDispatcher());
  }

  /**
   * Builds the banner task MainActivity holds. The task and its navigator share the cached
   * persistence, and the task gets the cached external scope, which other long-lived objects also
   * hold.
   */
  private com.welnezo.core.pushnotificationprompt.experiment.PushOptInBannerTask pushOptInBannerTask() {
    return new com.welnezo.core.pushnotificationprompt.experiment.PushOptInBannerTask(
        pushOptInBannerPersistenceProvider.get(),
        new com.welnezo.core.pushnotificationprompt.experiment.PushOptInBannerNavigator(
            pushOptInBannerPersistenceProvider.get(), pushOptinBannerTracker()),
        pushPromptExternalScopeProvider.get());
  }

  private void putPushPromptInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    // The bottom sheet is the only screen the push prompt registers.
    injectors.put(com.welnezo.core.pushnotificationprompt.experiment.PushOptinBannerBottomSheet.class,
        () -> (AndroidInjector.Factory<com.welnezo.core.pushnotificationprompt.experiment.PushOptinBannerBottomSheet>)
            instance -> this::injectPushOptinBannerBottomSheet);
  }

  /**
   * Not passed to injectAbstractAs24Fragment: the sheet receives only a new tracker and the shared
   * persistence.
   */
  private void injectPushOptinBannerBottomSheet(
      com.welnezo.core.pushnotificationprompt.experiment.PushOptinBannerBottomSheet instance) {
    instance.tracker = pushOptinBannerTracker();
    instance.persistence = pushOptInBannerPersistenceProvider.get();
  }

  // favourites
  private final Provider<FavouritesNavigator> favouritesNavigatorProvider =
      DoubleCheck.provider((Provider<FavouritesNavigator>) FavouritesNavigator::new);

  /**
   * A new repository per call over the shared client and application. The two favourite widgets,
   * and each of their view models, hold separate repositories.
   */
  private FavouritesRepository favouritesRepository() {
    return new FavouritesRepository(okHttpClientProvider.get(), application);
  }

  /**
   * The factory's lambda builds a new source and repository for each view model. The presenter is
   * built once per widget, with the cached favourites navigator.
   */
  public Widget favouritePriceDropWidget() {
    return new FavouritePriceDropWidget(
        new VmInjectionFactory<>(() -> new FavouritePriceDropWidgetViewModel(
            new FavouritePriceDropWidgetSource(favouritesRepository(), schedulingStrategy))),
        new FavouritePriceDropWidgetPresenter(new As24Translations(application), favouritesNavigatorProvider.get(),
            schedulingStrategy, new PriceAuthorityConfigProvider(application), new ListingPropertyItemBuilder()));
  }

  /**
   * Built like the price-drop widget, plus a widget tracker and an inactive-favourite tracker on
   * the dispatcher read at the top. RxJava's computation scheduler is the last argument.
   */
  public Widget inactiveFavouriteWidget() {
    EventDispatcher eventDispatcher = eventDispatcher();
    return new InactiveFavouriteWidget(
        new VmInjectionFactory<>(() -> new InactiveFavouriteWidgetViewModel(
            new InactiveFavouriteWidgetSource(favouritesRepository(), schedulingStrategy),
            schedulingStrategy)),
        new InactiveFavouriteWidgetPresenter(new As24Translations(application), favouritesNavigatorProvider.get(),
            new WidgetTracker(eventDispatcher), schedulingStrategy, new InactiveFavouriteWidgetTracker(eventDispatcher)),
        Schedulers.computation());
  }

  // lastsearch: the save-last-search widget
  private final Provider<com.welnezo.lastsearch.SearchMaskPersistence> searchMaskPersistenceProvider =
      DoubleCheck.provider((Provider<com.welnezo.lastsearch.SearchMaskPersistence>)
          com.welnezo.lastsearch.SearchMaskPersistence::new);

  /**
   * A new repository per call, over a new service proxy from the cached backend Retrofit. Calling
   * it twice gives two repositories.
   */
  private com.welnezo.savedsearch.SavedSearchRepository savedSearchRepository() {
    return new com.welnezo.savedsearch.SavedSearchRepository(
        backendRetrofitProvider.get().create(com.welnezo.savedsearch.SavedSearchService.class));
  }

  /**
   * The view model and the add-saved-search use case each get their own saved-search repository.
   * The search mask persistence, the dispatcher and the result list navigator are shared objects.
   * The view model is built when the factory's lambda runs.
   */
  public Widget saveLastSearchWidget() {
    return new com.welnezo.lastsearch.widget.SaveLastSearchWidget(
        new VmInjectionFactory<>(() -> new com.welnezo.lastsearch.widget.SaveLastSearchWidgetViewModel(
            new com.welnezo.lastsearch.widget.LastSearchResultLoader(searchMaskPersistenceProvider.get()),
            schedulingStrategy, savedSearchRepository(), throwableReporterProvider.get())),
        new com.welnezo.lastsearch.widget.SaveLastSearchWidgetPresenter(toResultListNavigator,
            new com.welnezo.savedsearch.usecases.AddSavedSearchUseCase(savedSearchRepository()), schedulingStrategy,
            new com.welnezo.lastsearch.widget.LastSearchWidgetWording(new As24Translations(application)),
            new com.welnezo.push.settings.SavedSearchPushSettings(application), eventDispatcher(),
            systemNotificationsDialogHandler(),
            new com.welnezo.core.tracking.search.SearchExecutionTracker(eventDispatcher()),
            new com.welnezo.savedsearch.tracking.SavedSearchTracker(eventDispatcher()),
            new com.welnezo.resetcontext.usecase.resumesearch.ResumeLastSearchUseCase(searchMaskPersistenceProvider.get())));
  }

  // promotion
  /** The main activity last created: the app's Navigator for what is built outside it. */
  private WeakReference<MainActivity> mainActivity = new WeakReference<>(null);

  /**
   * Forwards every call to the MainActivity recorded by injectMainActivity, reading the weak
   * reference at the time of each call. It may only be used while an injected MainActivity is
   * alive: before the first injection, or once that activity is collected, get() yields null.
   */
  private final com.welnezo.core.navigation.Navigator navigator = new com.welnezo.core.navigation.Navigator() {
    @Override public void switchFragment(Fragment fragment, boolean addToBackStack) {
      mainActivity.get().switchFragment(fragment, addToBackStack);
    }
    @Override public void goBack() { mainActivity.get().goBack(); }
    @Override public void showLastTopLevelFragment() { mainActivity.get().showLastTopLevelFragment(); }
    @Override public void popExplicitNumberOfFragmentsFromBackStack(int count) {
      mainActivity.get().popExplicitNumberOfFragmentsFromBackStack(count);
    }
    @Override public void popFromBackStack() { mainActivity.get().popFromBackStack(); }
  };

  /**
   * Cached, so the promotion view model, the segmentation manager built in saleForcesInitializer()
   * and MCSWrapper all observe one provider over the shared account manager.
   */
  private final Provider<UserStateChangeProvider> userStateChangeProvider = DoubleCheck.provider(
      (Provider<UserStateChangeProvider>) () -> new UserStateChangeProvider(userAccountManager()));

  private UserAccountManager userAccountManager() {
    return userAccountManagerProvider.get();
  }

  /**
   * Built from the navigator field, which is declared above and so already set when this
   * initializer runs. If this field were declared above navigator, it would receive null.
   */
  private final ToLoginNavigator toLoginNavigator = new com.welnezo.navigation.crossmodule.ToLoginNavigatorImpl(navigator);

  /**
   * One PromotionBannerSharedPrefs and one PromotionTracker go to both the widget and its
   * navigator, so they act on the same objects. The navigator receives the shared navigator twice,
   * once inside WebViewHelper. Each view model the factory builds uses the cached state-change
   * provider.
   */
  public Widget promotionWidget() {
    PromotionBannerSharedPrefs sharedPrefs = new PromotionBannerSharedPrefs();
    PromotionTracker tracker = new PromotionTracker(eventDispatcher());
    return new PromotionWidget(
        new VmInjectionFactory<>(() -> new PromotionViewModel(userStateChangeProvider.get())),
        tracker,
        new PromotionNavigator(new WebViewHelper(navigator), toLoginNavigator, sharedPrefs, tracker, navigator),
        userAccountManager(),
        sharedPrefs,
        new PromotionFeature(featureStorage(), togglePreferences()),
        throwableReporterProvider.get());
  }

  // widgets/vehicle: the recommendations vehicle carousel, its "show more" tile and favourite stars
  private final Provider<retrofit2.Retrofit> backendRetrofitProvider =
      DoubleCheck.provider((Provider<retrofit2.Retrofit>) () -> new retrofit2.Retrofit.Builder()
          .baseUrl(backendBaseUrl()).client(okHttpClientProvider.get())
          .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build());

  /**
   * Not cached: each get makes a new client and a new service proxy, though over the cached
   * Retrofit. vehicleWidget calls it twice, so the show-more tile and the widget configuration
   * hold different clients.
   */
  private final Provider<com.welnezo.core.recommendations.RecommendationClient> recommendationClientProvider = () ->
      new com.welnezo.core.recommendations.RecommendationClient(
          backendRetrofitProvider.get().create(com.welnezo.core.recommendations.RecommendationApi.class));

  /**
   * Cached favourite state over the backend Retrofit. The vehicle presenter, its view listener and
   * the result list's FavouriteStateRenderer all read this one object.
   */
  private final Provider<com.welnezo.core.favourites.FavouriteStateProvider> favouriteStateProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.favourites.FavouriteStateProvider>) () ->
          new com.welnezo.core.favourites.FavouriteStateProvider(
              backendRetrofitProvider.get().create(com.welnezo.core.favourites.FavouritesApi.class),
              schedulingStrategy, throwableReporterProvider.get()));

  /** The detail and leasing pages are not built yet: tapping a vehicle card goes nowhere. */
  private final com.welnezo.widgets.vehicle.VehicleWidgetContract.Navigator vehicleWidgetNavigator =
      new com.welnezo.widgets.vehicle.VehicleWidgetContract.Navigator() {
        @Override public void bind(com.welnezo.widgets.vehicle.VehicleWidgetConfiguration widgetConfiguration) {}

        @Override public void goToDetails(com.welnezo.widgets.vehicle.VehicleWidgetItem.Vehicle vehicle, int total,
            int position) {}

        @Override public void goToLeasingDetails(String path, com.welnezo.core.types.ServiceType serviceType) {}
      };

  /** The recommendations screen is not built yet: the "show more" tile goes nowhere. */
  private final com.welnezo.navigation.crossmodule.ToRecommendationsNavigator toRecommendationsNavigator =
      new com.welnezo.navigation.crossmodule.ToRecommendationsNavigator() {
        @Override public void navigateToRecommendationsUserBased(
            com.welnezo.core.tracking.tagmanager.FromScreen fromScreen) {}

        @Override public void navigateToRecommendationsVehicleBased(String vehicle,
            com.welnezo.core.tracking.tagmanager.FromScreen fromScreen) {}
      };

  /**
   * Builds the recommendations carousel. The show-more tile and the widget configuration get
   * separate recommendation clients, while the presenter and its view listener share the cached
   * favourite state. RecommendationsWidgetConfiguration is invoked here, once per build, and its
   * result is what the widget receives.
   */
  public Widget vehicleWidget() {
    com.welnezo.recommendations.widget.ShowMoreRecommendationsTile showMoreTile =
        new com.welnezo.recommendations.widget.ShowMoreRecommendationsTile(
            new com.welnezo.core.history.LastViewedVehicleSharedPreference(application), toRecommendationsNavigator,
            new com.welnezo.utils.ResourceHelper(application), recommendationClientProvider.get(), schedulingStrategy);
    com.welnezo.widgets.vehicle.VehicleWidgetPresenter presenter =
        new com.welnezo.widgets.vehicle.VehicleWidgetPresenter(vehicleWidgetNavigator,
            new PriceAuthorityConfigProvider(application), new As24Translations(application),
            favouriteStateProvider.get(),
            new com.welnezo.widgets.vehicle.VehicleWidgetViewListener(favouriteStateProvider.get()),
            adManagerProvider.get(),
            new com.welnezo.corepresenter.recyclerview.visibilitydetector.ItemVisibilityDetector(),
            new com.welnezo.widgets.tracker.VehicleListImpressionTracker(eventDispatcher()),
            new ListingPropertyItemBuilder(), pushPromptExternalScopeProvider.get());
    return new com.welnezo.widgets.vehicle.VehicleWidget(
        new com.welnezo.recommendations.widget.RecommendationsWidgetConfiguration(
            recommendationClientProvider.get(), showMoreTile).invoke(),
        new VmInjectionFactory<>(() -> new com.welnezo.widgets.vehicle.VehicleWidgetViewModel(schedulingStrategy,
            new WidgetTracker(eventDispatcher()), throwableReporterProvider.get())),
        presenter, R.id.home_widget_recommendations, 5);
  }

  // search: the search filter screen (its fragment-scoped objects are made anew for each fragment), guidance
  private final Provider<com.welnezo.crossmodule.ToGuidanceNavigator> toGuidanceNavigatorProvider =
      com.welnezo.navigation.AppNavigationModule_ProvidesToSavedSearchNavigator$app_gebrauchtwagenReleaseFactory.create(
          new com.welnezo.navigation.AppNavigationModule(), () -> new com.welnezo.navigation.GuidanceNavigator(navigator));

  /** The search query check: nothing in this build asks for it yet. */
  public com.welnezo.search_query_validator.repository.SearchQueryValidatorRepository searchQueryValidatorRepository() {
    // A new repository per call, with a new service proxy and its own DispatcherProvider.
    return new com.welnezo.search_query_validator.repository.SearchQueryValidatorRepositoryImpl(
        backendRetrofitProvider.get().create(com.welnezo.search_query_validator.service.SearchQueryValidatorService.class),
        new com.welnezo.core.coroutines.DispatcherProvider());
  }

  /** The survey leads to the search filter screen, in its place. */
  private final com.welnezo.search_survey_impl.ui.navigation.SearchSurveyNavigator searchSurveyNavigator =
      new com.welnezo.search_survey_impl.ui.navigation.SearchSurveyNavigator() {
        // Puts a new search filter screen in place of the survey, passing false for
        // addToBackStack.
        @Override public void navigateToSearch() {
          navigator.switchFragment(new com.welnezo.new_search.SearchFilterComponentsFragment(), false);
        }

        @Override public void goBack() { navigator.goBack(); }
      };

  /**
   * One SurveyTracking is shared by the setup use case and the order summarizer of each view
   * model. The view model and everything it owns are built each time the factory's lambda runs.
   */
  private void injectSearchSurveyFragment(com.welnezo.search_survey_impl.ui.SearchSurveyFragment instance) {
    injectAbstractAs24Fragment(instance);
    com.welnezo.search_survey_impl.tracking.SurveyTracking tracking =
        new com.welnezo.search_survey_impl.tracking.SurveyTracking(eventDispatcher());
    instance.vmFactory = new VmInjectionFactory<>(() -> new com.welnezo.search_survey_impl.ui.SearchSurveyViewModel(
        new com.welnezo.search_survey_impl.usecase.SearchSetupActionsUseCase(
            new com.welnezo.search_survey_impl.repository.mappers.ComponentChipMapper(),
            new com.welnezo.search_survey_impl.repository.SearchComponentsOrderRepository(), searchSurveyNavigator,
            new com.welnezo.search_survey_impl.preferences.SearchSurveyPreferences(), tracking,
            new com.welnezo.search_survey_impl.tracking.SurveyOrderSummarizer(tracking)),
        new com.welnezo.search_survey_impl.repository.SearchSurveyChipsManager(),
        new com.welnezo.search_survey_impl.usecase.NavigationUseCaseImpl()));
  }

  /**
   * The preferences and tracker are new for each guidance fragment. The guidance navigator comes
   * from the module provider and is built over the shared navigator.
   */
  private void injectGuidanceFragment(com.welnezo.core.appguidance.GuidanceFragment instance) {
    injectAbstractAs24Fragment(instance);
    instance.preferences = new com.welnezo.core.appguidance.GuidancePreferences();
    instance.toGuidanceNavigator = toGuidanceNavigatorProvider.get();
    instance.tracker = new com.welnezo.core.appguidance.GuidanceTracker(eventDispatcher());
  }

  /**
   * Built from BrandModule with a serializer, a parameter manager and the damaged-listing toggle,
   * each supplied by a constructor reference or lambda. It is not wrapped in DoubleCheck here.
   */
  private final Provider<com.welnezo.core.search.DefaultSearchProvider> defaultSearchProvider =
      com.welnezo.BrandModule_ProvideDefaultSearchProviderFactory.create(brandModule,
          com.welnezo.core.business.searchparameters.serialization.SearchParameterSerializer::new,
          com.welnezo.core.business.searchparameters.VehicleSearchParameterManager::new,
          () -> new com.welnezo.core.search.DamagedListingFilterToggle(featureStorage(), togglePreferences()));

  /**
   * Builds a small graph for one fragment. The destination manager, service type state, search
   * state and expanded state are DoubleCheck providers local to this call. Everything injected
   * into this fragment shares them, and the next fragment gets new ones. Search state is built
   * over service type state, and the seller type and top app bar view models read those same two
   * objects.
   */
  private void injectSearchFilterComponentsFragment(com.welnezo.new_search.SearchFilterComponentsFragment instance) {
    com.welnezo.new_search.di.SearchFilterComponentsModule module =
        new com.welnezo.new_search.di.SearchFilterComponentsModule();
    com.welnezo.new_search.di.FiltersComponentModule filtersModule = new com.welnezo.new_search.di.FiltersComponentModule();
    // One DispatcherProvider for every use case and view model of this fragment.
    com.welnezo.core.coroutines.DispatcherProvider dispatchers = new com.welnezo.core.coroutines.DispatcherProvider();
    Provider<com.welnezo.new_search.navigation.SearchFilterDestinationManager> destinationManager = DoubleCheck.provider(
        com.welnezo.new_search.di.SearchFilterComponentsModule_ProvideSearchFilterDestinationManager$search_gebrauchtwagenReleaseFactory.create(module));
    Provider<com.welnezo.new_search.usecase.ServiceTypeStateUseCase> serviceTypeState = DoubleCheck.provider(
        com.welnezo.new_search.di.SearchFilterComponentsModule_ProvideServiceTypeStateUseCase$search_gebrauchtwagenReleaseFactory.create(module,
            () -> new com.welnezo.new_search.usecase.ServiceTypeStateUseCaseImpl(searchMaskPersistenceProvider.get())));
    Provider<com.welnezo.new_search.usecase.SearchStateUseCase> searchState = DoubleCheck.provider(
        com.welnezo.new_search.di.SearchFilterComponentsModule_ProvideSearchStateUseCase$search_gebrauchtwagenReleaseFactory.create(module,
            () -> new com.welnezo.new_search.usecase.SearchStateUseCaseImpl(dispatchers, serviceTypeState.get(),
                defaultSearchProvider.get(), searchMaskPersistenceProvider.get())));
    Provider<com.welnezo.new_search.usecase.ExpandedCollapsedStateUseCase> expandedCollapsed = DoubleCheck.provider(
        com.welnezo.new_search.di.SearchFilterComponentsModule_ProvideExpandedCollapsedStateUseCase$search_gebrauchtwagenReleaseFactory.create(module,
            com.welnezo.new_search.usecase.ExpandedCollapsedStateUseCaseImpl::new));
    // Not cached, so each get yields a new options provider, though each one reads the fragment's
    // cached search state.
    javax.inject.Provider<com.welnezo.new_search.usecase.VehicleSearchParameterOptionsProvider> options =
        com.welnezo.new_search.di.SearchFilterComponentsModule_ProvideVehicleSearchParameterOptionsProvider$search_gebrauchtwagenReleaseFactory.create(module,
            com.welnezo.new_search.usecase.VehicleSearchParameterOptionsProviderImpl_Factory.create(
                com.welnezo.core.business.searchparameters.VehicleSearchParameterManager::new, searchState));
    // Seller type comes before showcase, and the LinkedHashSet keeps that order for
    // ActiveComponentsProvider.
    Set<com.welnezo.new_search.ui.components.FilterComponent> components = new LinkedHashSet<>();
    components.add(filtersModule.provideSellerTypeFilterComponent());
    components.add(filtersModule.provideShowcaseComponent());
    // Calls get on the factory inside the lambda, so each get of summarized builds a new
    // summarized provider over the cached search state.
    javax.inject.Provider<com.welnezo.new_search.ui.componentprovider.SummarizedFilterComponentsProvider> summarized =
        () -> new com.welnezo.new_search.di.ComponentProviderModule().provideSummarizedFilterComponentsProvider(
            com.welnezo.new_search.ui.componentprovider.SummarizedFilterComponentsProviderImpl_Factory.create(
                () -> dispatchers, searchState,
                () -> new com.welnezo.new_search.ui.componentprovider.ActiveComponentsProvider(components)).get());
    javax.inject.Provider<com.welnezo.new_search.ui.screens.ViewModelsFactory> viewModelsFactory =
        com.welnezo.new_search.ui.screens.ViewModelsFactory_Factory.create(() -> new VmInjectionFactory<>(
            com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenViewModel_Factory.create(
                options, serviceTypeState, searchState)));
    // The members injector receives everything as providers and writes the fields when
    // injectMembers runs. The base fields come from the shared androidInjector, bus and reporter,
    // the same objects injectAbstractAs24Fragment uses.
    com.welnezo.new_search.SearchFilterComponentsFragment_MembersInjector.create(this::androidInjector, busProvider,
        throwableReporterProvider,
        com.welnezo.new_search.SearchFilterComponentsDependencies_Factory.create(destinationManager, viewModelsFactory),
        () -> new VmInjectionFactory<>(
            com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsViewModel_Factory.create(
                () -> dispatchers, destinationManager, summarized, expandedCollapsed)),
        () -> new VmInjectionFactory<>(() -> new com.welnezo.new_search.ui.components.topappbar.viewmodel.SearchTopAppBarViewModel(
            serviceTypeState.get(), searchState.get(), new com.welnezo.search.ui.ServiceTypeItems(), destinationManager.get())))
        .injectMembers(instance);
  }

  // development
  private final com.welnezo.development.DevelopmentModule developmentModule = new com.welnezo.development.DevelopmentModule();

  /**
   * One toggle store for every toggle and feature built in this class; togglePreferences() returns
   * this field.
   */
  private final com.welnezo.feature_toggle.api.TogglePreferences togglePreferences =
      new com.welnezo.feature_toggle.api.TogglePreferences();

  /**
   * The bound method reference evaluates developmentModule now, so that field must be declared
   * above this one, as it is. Cached, so the state updater in trackingLogConfiguration() and the
   * state receiver in the shake listener talk through one mediator.
   */
  private final Provider<com.welnezo.development.configuration.ui.TrackingLogConfigurationStateMediator>
      trackingLogConfigurationStateMediatorProvider = DoubleCheck.provider(
          developmentModule::provideTrackingLogConfigurationStateMediator$core_gebrauchtwagenRelease);

  /**
   * Cached, so MainActivity and the development toggle list hold the same configuration.
   */
  private final Provider<com.welnezo.development.configuration.DevelopmentModeConfiguration>
      developmentModeConfigurationProvider = DoubleCheck.provider(
          () -> developmentModule.provideDevelopmentModeConfiguration(togglePreferences));

  /**
   * Global components with no experiment component, used by the debug data-layer builders and the
   * event log's settings sheet. The tag-manager tracker uses tealiumGlobalComponentsProvider
   * instead.
   */
  private final com.welnezo.core.tracking.tagmanager.GlobalComponents globalComponents =
      new com.welnezo.core.tracking.tagmanager.GlobalComponents();

  /**
   * One recorder, received by the Firebase tracker, the tag-manager tracker and the event log
   * screen alike.
   */
  private final Provider<com.welnezo.development.tracking.DebugEventsRecorderImpl> debugEventsRecorderProvider =
      DoubleCheck.provider(this::debugEventsRecorder);

  /**
   * Opens a new event log screen with addToBackStack set to true.
   */
  private final com.welnezo.development.tracking.ToEventLoggerNavigator toEventLoggerNavigator =
      () -> navigator.switchFragment(com.welnezo.development.tracking.EventLoggingFragment.Companion.newInstance(), true);

  /**
   * Cached, so MainActivity and the event log's settings sheet hold one listener. Its state
   * receiver and the configuration's updater both come from the cached mediator.
   */
  private final Provider<com.welnezo.development.tracking.TrackingLoggerShakeListener> trackingLoggerShakeListenerProvider =
      DoubleCheck.provider(() -> developmentModule.provideTrackingLoggerShakeListener$core_gebrauchtwagenRelease(
          toEventLoggerNavigator, trackingLogConfiguration(),
          developmentModule.provideTrackingLogConfigurationStateReceiver$core_gebrauchtwagenRelease(
              trackingLogConfigurationStateMediatorProvider.get()),
          debugEventLoggerSetting(), pushPromptExternalScopeProvider.get()));

  /**
   * Called only by debugEventsRecorderProvider, so one recorder exists. Its tracking log
   * configuration is a new one over the shared mediator.
   */
  private com.welnezo.development.tracking.DebugEventsRecorderImpl debugEventsRecorder() {
    return developmentModule.provideTrackingLogger$core_gebrauchtwagenRelease(trackingLogConfiguration(), application,
        new com.welnezo.core.tracking.tagmanager.DataLayerBuilder(globalComponents),
        new com.welnezo.core.tracking.gatagmanager.GADataLayerBuilder(globalComponents));
  }

  /**
   * A new configuration on each call, but every one shares the toggle store and gets an updater
   * over the cached mediator.
   */
  private com.welnezo.development.configuration.ui.TrackingLogConfiguration trackingLogConfiguration() {
    return new com.welnezo.development.configuration.ui.TrackingLogConfiguration(togglePreferences,
        developmentModule.provideTrackingLogConfigurationStateUpdater$core_gebrauchtwagenRelease(
            trackingLogConfigurationStateMediatorProvider.get()));
  }

  private com.welnezo.development.tracking.DebugEventLoggerSetting debugEventLoggerSetting() {
    // A new setting per call over the shared toggle store.
    return new com.welnezo.development.tracking.DebugEventLoggerSetting(togglePreferences);
  }

  /** The development toggles the development and configuration modules register. */
  private Set<com.welnezo.feature_toggle.api.FeatureToggle> developmentToggles() {
    // Development mode comes first, then tracking log, then debug event logger. The first is the
    // cached object; the other two are made anew on each call.
    return new LinkedHashSet<>(java.util.Arrays.asList(developmentModeConfigurationProvider.get(),
        trackingLogConfiguration(), debugEventLoggerSetting()));
  }

  /** In debug builds, writes the build's development toggles at start. */
  public DevBuildTogglesHandler devBuildTogglesHandler() {
    return new DevBuildTogglesHandler(togglePreferences);
  }

  public com.welnezo.development.configuration.DevelopmentModeConfiguration developmentModeConfiguration() {
    return developmentModeConfigurationProvider.get();
  }

  /**
   * Registers the developer screens. Each injector here sets fields on the object passed to
   * inject, named fragment or sheet, not on the factory's own argument.
   */
  private void putDevelopmentInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    injectors.put(com.welnezo.development.DevelopmentFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.development.DevelopmentFragment>) instance -> fragment -> {
          injectAbstractAs24Fragment(fragment);
          fragment.screens = new com.welnezo.development.DevelopmentModule.Screens(
              new com.welnezo.development.ScreensModule().providesScreens());
          fragment.navigator = navigator;
        });
    injectors.put(com.welnezo.development.ValuesDevelopmentFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.development.ValuesDevelopmentFragment>) instance -> fragment -> {
          injectAbstractAs24Fragment(fragment);
          // One visitor token is shared by the fragment's field and the fragment's UserIdService.
          com.welnezo.usermanagement.As24VisitorToken visitorToken = new com.welnezo.usermanagement.As24VisitorToken();
          fragment.accessKeyGenerator = new com.welnezo.core.network.infrastructure.AccessKeyGenerator(application);
          fragment.preferencesHelperForAppSettings = new com.welnezo.core.persistency.preferences.PreferencesHelperForAppSettings();
          fragment.preferencesHelperForSearches = new com.welnezo.core.persistency.preferences.PreferencesHelperForSearches();
          fragment.visitorToken = visitorToken;
          fragment.tokenRepository = new com.welnezo.push.PushTokenRepository();
          fragment.lastSearchInformation = new com.welnezo.development.LastSearchInformation(searchMaskPersistenceProvider.get());
          fragment.savedSearchInformation = new com.welnezo.development.SavedSearchInformation(savedSearchRepository());
          fragment.navigator = navigator;
          fragment.toEventLoggerNavigator = toEventLoggerNavigator;
          fragment.userIdService = new com.welnezo.core.experiment.UserIdService(visitorToken);
          fragment.schedulingStrategy = schedulingStrategy;
          fragment.eventDispatcher = eventDispatcher();
        });
    injectors.put(com.welnezo.development.tracking.EventLoggingFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.development.tracking.EventLoggingFragment>) instance -> fragment -> {
          injectAbstractAs24Fragment(fragment);
          // Wraps the cached recorder the trackers write to, so this screen lists what they
          // recorded.
          fragment.loggerProvider = new com.welnezo.development.tracking.RecordedEventsProvider(debugEventsRecorderProvider.get());
          fragment.eventAdapter = new com.welnezo.development.tracking.EventTrackingLoggerAdapter();
        });
    injectors.put(com.welnezo.development.tracking.EventLoggingFragment.SettingsSheet.class,
        () -> (AndroidInjector.Factory<com.welnezo.development.tracking.EventLoggingFragment.SettingsSheet>) instance -> sheet -> {
          // The sheet is not passed to injectAbstractAs24Fragment and gets only these five fields.
          sheet.globalComponents = globalComponents;
          sheet.schedulingStrategy = schedulingStrategy;
          sheet.trackingLogConfiguration = trackingLogConfiguration();
          sheet.debugEventLoggerSetting = debugEventLoggerSetting();
          sheet.trackingLoggerShakeListener = trackingLoggerShakeListenerProvider.get();
        });
    injectors.put(com.welnezo.core.toggles.DevelopmentTogglesFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.core.toggles.DevelopmentTogglesFragment>) instance -> fragment -> {
          injectAbstractAs24Fragment(fragment);
          // Both toggle sets are built anew for each fragment.
          fragment.configToggles = configurationToggles();
          fragment.devToggles = developmentToggles();
        });
  }

  // directsales: the sell-to-dealer flow that the bottom bar's "Verkaufen" page starts
  private final Provider<retrofit2.Retrofit> kotlinXJsonRetrofitProvider =
      DoubleCheck.provider((Provider<retrofit2.Retrofit>) () -> new retrofit2.Retrofit.Builder()
          .baseUrl(backendBaseUrl())
          .client(okHttpClientProvider.get().newBuilder()
              .addInterceptor(directSalesApiInterceptor()).build())
          .addConverterFactory(retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(
              kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, json -> {
                // Keys the models do not declare are skipped instead of failing the decoding.
                json.setIgnoreUnknownKeys(true);
                return kotlin.Unit.INSTANCE;
              }), okhttp3.MediaType.get("application/json")))
          .build());

  /**
   * A new interceptor per call. The cached Retrofit calls this once, when it is first built.
   */
  private okhttp3.Interceptor directSalesApiInterceptor() {
    return new com.welnezo.directsales.api.directsales.DirectSalesApiInterceptor(application);
  }

  /**
   * Not cached: each get creates a service proxy from the cached kotlinx Retrofit, so listing
   * requests go through the direct-sales interceptor.
   */
  private final Provider<com.welnezo.lcang.network.ListingService> listingServiceProvider = () ->
      kotlinXJsonRetrofitProvider.get().create(com.welnezo.lcang.network.ListingService.class);

  /**
   * Cached, so the confirmed appointment tracker, itself made once, always reads one store.
   */
  private final Provider<com.welnezo.directsales.booked.AppointmentIdStore> appointmentIdStoreProvider =
      DoubleCheck.provider((Provider<com.welnezo.directsales.booked.AppointmentIdStore>)
          com.welnezo.directsales.booked.AppointmentIdStore::new);

  private final com.welnezo.directsales.DirectSalesModule directSalesModule = new com.welnezo.directsales.DirectSalesModule();

  /**
   * A new FeatureStorage per call, all over the same application, so each toggle built below gets
   * its own.
   */
  private com.welnezo.feature_toggle.api.configured_feature.FeatureStorage featureStorage() {
    return new com.welnezo.feature_toggle.api.configured_feature.FeatureStorage(application);
  }

  private com.welnezo.feature_toggle.api.TogglePreferences togglePreferences() {
    return togglePreferences;
  }

  /**
   * Cached service over the kotlinx Retrofit, built with a DirectSaleNewDNSToggle that reads a new
   * feature storage.
   */
  private final Provider<com.welnezo.directsales.api.directsales.DirectSalesService> directSalesServiceProvider =
      DoubleCheck.provider((Provider<com.welnezo.directsales.api.directsales.DirectSalesService>) () ->
          directSalesModule.provideDirectSalesService$core_gebrauchtwagenRelease(kotlinXJsonRetrofitProvider.get(),
              new com.welnezo.directsales.DirectSaleNewDNSToggle(featureStorage(), togglePreferences())));

  /**
   * The module factory gets every dependency as a provider; this::eventDispatcher hands it the
   * cached dispatcher. DoubleCheck keeps the single tracker that the direct-sales client receives.
   */
  private final Provider<com.welnezo.directsales.tracking.ConfirmedAppointmentTracker> confirmedAppointmentTrackerProvider =
      DoubleCheck.provider(com.welnezo.directsales.DirectSalesModule_ProvideConfirmedAppointmentTracker$directsales_releaseFactory.create(
          directSalesModule, this::eventDispatcher, appointmentIdStoreProvider,
          com.welnezo.directsales.dealerpicker.experiment.DealerListPurchaseRateVariationTrackingProvider::new,
          () -> new com.welnezo.directsales.DirectSalesPlanktonTrackingToggle(featureStorage(), togglePreferences()),
          com.welnezo.directsales.DirectSaleXTestToggle::new));

  /**
   * Cached client over the cached service and tracker. The listing service and DispatcherProvider
   * arrive as providers, and the factory decides when to call them.
   */
  private final Provider<com.welnezo.directsales.api.directsales.DirectSalesClient> directSalesClientProvider =
      DoubleCheck.provider(com.welnezo.directsales.DirectSalesModule_ProvideDirectSalesClient$directsales_releaseFactory.create(
          directSalesModule, directSalesServiceProvider, listingServiceProvider, com.welnezo.core.coroutines.DispatcherProvider::new,
          throwableReporterProvider, com.welnezo.directsales.DirectSaleXTestToggle::new, confirmedAppointmentTrackerProvider));

  /**
   * Cached zip code repository over a geo information proxy from the kotlinx Retrofit; every
   * direct-sales fragment shares it.
   */
  private final Provider<com.welnezo.directsales.api.location.ZipCodeSuggestionRepo> zipCodeSuggestionRepoProvider =
      DoubleCheck.provider((Provider<com.welnezo.directsales.api.location.ZipCodeSuggestionRepo>) () ->
          directSalesModule.providesZipCodeSuggestionRepo$core_gebrauchtwagenRelease(
              kotlinXJsonRetrofitProvider.get().create(com.welnezo.ziplocation.api.GeoInformationApi.class),
              new com.welnezo.core.coroutines.DispatcherProvider(), throwableReporterProvider.get()));

  /** This brand has no stock list screen: leaving the flow goes back to the page it was started from. */
  private final com.welnezo.navigation.crossmodule.ToStockListNavigator toStockListNavigator = () -> navigator.popFromBackStack();

  private void putDirectSalesInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    injectors.put(SellingPartnershipFragment.class,
        () -> (AndroidInjector.Factory<SellingPartnershipFragment>) instance -> this::injectSellingPartnershipFragment);
    injectors.put(com.welnezo.directsales.DirectSalesFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.directsales.DirectSalesFragment>) instance -> this::injectDirectSalesFragment);
  }

  /**
   * The fragment gets a new listing service proxy and the shared navigator.
   */
  private void injectSellingPartnershipFragment(SellingPartnershipFragment instance) {
    injectAbstractAs24Fragment(instance);
    instance.listingService = listingServiceProvider.get();
    instance.navigator = navigator;
  }

  /**
   * The factory receives the cached client and zip code repository. The appointment builder,
   * validator, reducers and zip code toggle are new for each fragment.
   */
  private void injectDirectSalesFragment(com.welnezo.directsales.DirectSalesFragment instance) {
    injectAbstractAs24Fragment(instance);
    instance.viewModelsFactory = new com.welnezo.directsales.ViewModelsFactory(directSalesClientProvider.get(),
        new com.welnezo.directsales.api.cache.AppointmentBuilderImpl(),
        directSalesModule.provideValidator$core_gebrauchtwagenRelease(new com.welnezo.validator.ContactInformationValidator()),
        new com.welnezo.directsales.dealerpicker.DealersResponseReducer(), new com.welnezo.directsales.price.ListingReducer(),
        new com.welnezo.directsales.price.VehicleDetailsReducer(), zipCodeSuggestionRepoProvider.get(),
        new com.welnezo.directsales.ZipcodeSuggestionDevToggle(featureStorage(), togglePreferences()));
    // Leaving the flow goes through toStockListNavigator, which pops the back stack.
    instance.toStockListNavigator = toStockListNavigator;
  }

  // settings: the drawer's settings screen, its theme dialog and notification switches
  private final com.welnezo.ui.fragments.settings.SettingsModule settingsModule =
      new com.welnezo.ui.fragments.settings.SettingsModule();

  /**
   * Cached, so the settings fragment and its theme dialog handler share one translations object.
   */
  private final Provider<com.welnezo.ui.fragments.settings.SettingsTranslations> settingsTranslationsProvider =
      DoubleCheck.provider((Provider<com.welnezo.ui.fragments.settings.SettingsTranslations>) this::settingsTranslations);

  /**
   * One provider of authentication events. LoginFragment receives it both as provider and as
   * publisher, and settings and registration read the same object.
   */
  private final Provider<com.welnezo.usermanagement.authentication.events.AuthenticationEventProvider>
      authenticationEventProvider = DoubleCheck.provider(
          (Provider<com.welnezo.usermanagement.authentication.events.AuthenticationEventProvider>)
              com.welnezo.usermanagement.authentication.events.AuthenticationEventProvider::new);

  /**
   * Cached chat manager over the cached chat UI kit and account manager, shared by settings,
   * registration and the chat drawer item. Its lambda reads chatUiKitProvider, declared further
   * down, only on the first get.
   */
  private final Provider<com.welnezo.chat.manager.ChatManager> chatManagerProvider =
      DoubleCheck.provider((Provider<com.welnezo.chat.manager.ChatManager>) () ->
          new com.welnezo.chat.manager.ChatManager(this.chatUiKitProvider.get(), userAccountManager()));

  private com.welnezo.ui.fragments.settings.SettingsTranslations settingsTranslations() {
    return settingsModule.provideTranslations$core_gebrauchtwagenRelease(new As24Translations(application));
  }

  /**
   * Called on each get of drawerItemSetProvider, so each of those gets builds a new item.
   */
  private DrawerItem settingsDrawerItem() {
    return settingsModule.provideSettingsNavigationItem(new As24Translations(application));
  }

  public com.welnezo.usermanagement.authentication.events.AuthenticationEventProvider authenticationEventProvider() {
    return authenticationEventProvider.get();
  }

  private void putSettingsInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    injectors.put(com.welnezo.ui.fragments.settings.SettingsFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.ui.fragments.settings.SettingsFragment>) instance -> this::injectSettingsFragment);
  }

  /**
   * One ThemeSettings is shared by this fragment's profile presenter and its theme dialog handler.
   */
  private void injectSettingsFragment(com.welnezo.ui.fragments.settings.SettingsFragment instance) {
    injectAbstractAs24Fragment(instance);
    com.welnezo.ui.darktheme.ThemeSettings themeSettings = new com.welnezo.ui.darktheme.ThemeSettings(application);
    instance.externalScope = pushPromptExternalScopeProvider.get();
    instance.dialogOpenHelper = dialogOpenHelper();
    instance.profileSettingsPresenter = new com.welnezo.ui.fragments.settings.profile.ProfileSettingsPresenter(
        new com.welnezo.usermanagement.LoginFeature(), toLoginNavigator, eventDispatcher(), themeSettings,
        new com.welnezo.info.AndroidNavigator());
    instance.notificationSettingsPresenter = new com.welnezo.ui.fragments.settings.notifications.NotificationSettingsPresenter(
        notificationSettingsUseCase(), throwableReporterProvider.get(), schedulingStrategy,
        new com.welnezo.core.marketing.MarketingPushOptInToggle(featureStorage(), togglePreferences()),
        new com.welnezo.core.config.features.ChatFeature(featureStorage(), togglePreferences()),
        new com.welnezo.stocklist.alerts.ListingStatusPushNotificationToggle(featureStorage(), togglePreferences()), userAccountManager(),
        new com.welnezo.core.config.features.OktaDealerPushLoginToggle(featureStorage(), togglePreferences()),
        new com.welnezo.chat.usecases.GetSdkInitialisedUseCase(chatManagerProvider.get()));
    instance.chatPushRegistration = new com.welnezo.push.chat.ChatPushRegistration(new com.welnezo.push.PushTokenRepository());
    instance.chatManager = chatManagerProvider.get();
    instance.chatPreferences = new com.welnezo.chat.ChatPreferences(application);
    instance.translations = settingsTranslationsProvider.get();
    instance.userAccountManager = userAccountManager();
    instance.eventDispatcher = eventDispatcher();
    instance.themeDialogHandler = new com.welnezo.ui.fragments.settings.theme.ThemeDialogHandler(
        eventDispatcher(), themeSettings, settingsTranslationsProvider.get());
    instance.systemNotificationsDialogHandler = systemNotificationsDialogHandler();
    instance.authenticationEventProvider = authenticationEventProvider.get();
  }

  /**
   * A new use case per settings fragment. One NotificationSettingsProvider is shared by the use
   * case and its view state.
   */
  private com.welnezo.ui.fragments.settings.notifications.NotificationSettingsUseCase notificationSettingsUseCase() {
    com.welnezo.push.settings.network.NotificationSettingsProvider settings =
        new com.welnezo.push.settings.network.NotificationSettingsProvider(application);
    return new com.welnezo.ui.fragments.settings.notifications.NotificationSettingsUseCase(
        savedSearchRepository(), schedulingStrategy, eventDispatcher(), settings,
        new com.welnezo.push.settings.network.NotificationHubSettingsRepository(backendRetrofitProvider.get()
            .create(com.welnezo.push.settings.network.NotificationHubSettingsRepository.Service.class)),
        new com.welnezo.push.settings.network.NotificationSettingViewState(settings),
        new com.welnezo.core.apprate.AppRateEventHandler(application),
        new com.welnezo.push.saleforces.SalesForceAttributeConfigurator(),
        new com.welnezo.usermanagement.okta.OktaPushEnrollmentConfigurator());
  }

  // login: the login screen opened through toLoginNavigator
  private final Provider<com.welnezo.usermanagement.authentication.okta.OktaConnector> oktaConnectorProvider =
      DoubleCheck.provider((Provider<com.welnezo.usermanagement.authentication.okta.OktaConnector>)
          com.welnezo.usermanagement.authentication.okta.OktaConnector::new);

  /**
   * The remove-account sheet does not go through injectAbstractAs24Fragment. Its injector sets
   * only the cached remove-action channel, the same one the registration view model receives.
   */
  private void putLoginInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    injectors.put(com.welnezo.ui.fragments.LoginFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.ui.fragments.LoginFragment>) instance -> this::injectLoginFragment);
    injectors.put(com.welnezo.ui.fragments.registration.account.RemoveAccountBottomSheetDialog.class,
        () -> (AndroidInjector.Factory<com.welnezo.ui.fragments.registration.account.RemoveAccountBottomSheetDialog>)
            instance -> dialog -> dialog.removeActionFlow = removeActionStateChannelProvider.get());
  }

  // delete account: the confirmation sheet and the profile screen share one channel
  private final Provider<com.welnezo.ui.fragments.registration.account.RemoveActionStateChannel> removeActionStateChannelProvider =
      DoubleCheck.provider((Provider<com.welnezo.ui.fragments.registration.account.RemoveActionStateChannel>) () ->
          new com.welnezo.ui.fragments.registration.account.RemoveAccountModule().providesRemoveActionFlow$core_gebrauchtwagenRelease());

  /**
   * Sets mostly new helpers for each fragment, together with the shared account manager,
   * navigator, connector and dispatcher, and the to-login, stock-list and chat navigators.
   */
  private void injectLoginFragment(com.welnezo.ui.fragments.LoginFragment instance) {
    injectAbstractAs24Fragment(instance);
    instance.appSettings = new com.welnezo.core.persistency.preferences.PreferencesHelperForAppSettings();
    instance.authenticationEventProvider = authenticationEventProvider.get();
    // The same object as on the previous line.
    instance.authenticationEventPublisher = authenticationEventProvider.get();
    instance.chatPreferences = new com.welnezo.chat.ChatPreferences(application);
    instance.customTabsHelper = new com.welnezo.core.utils.customtabs.CustomTabsHelper();
    instance.dataPrivacyConfigurator = new com.welnezo.utils.DataPrivacyConfigurator();
    instance.eventDispatcher = eventDispatcher();
    instance.insertionFlowResolver = new com.welnezo.stocklist.externaldealerinsertion.InsertionFlowResolver(userAccountManager());
    instance.intentRouter = new com.welnezo.core.activity.IntentRouter(application);
    instance.loginFirebaseTracker = new com.welnezo.ui.fragments.LoginFirebaseTracker(eventDispatcher());
    instance.loginNavigator = toLoginNavigator;
    instance.loginScreenTracker = new com.welnezo.ui.fragments.LoginScreenTracker(eventDispatcher());
    instance.navigator = navigator;
    instance.oktaConnector = oktaConnectorProvider.get();
    instance.oktaFeature = new com.welnezo.usermanagement.authentication.okta.OktaFeature();
    instance.oktaLoginPageRenderer = new com.welnezo.ui.fragments.OktaLoginPageRenderer(new As24Translations(application));
    instance.schedulingStrategy = schedulingStrategy;
    instance.snackbar = new com.welnezo.utils.snackbar.NotificationSnackbar();
    instance.stockListNavigator = toStockListNavigator;
    instance.toChatNavigator = toChatNavigator;
    // A new note edit navigator for each fragment.
    instance.toEditNavigator = listingNoteEditNavigator();
    instance.translations = new As24Translations(application);
    instance.userAccountManager = userAccountManager();
    instance.userDataErrorMapper = new com.welnezo.usermanagement.network.UserDataErrorMapper();
  }

  // chat
  private final Provider<com.welnezo.chat.uikit.ChatUiKit> chatUiKitProvider =
      DoubleCheck.provider((Provider<com.welnezo.chat.uikit.ChatUiKit>) this::chatUiKit);

  /**
   * Called only by chatUiKitProvider, so one kit exists.
   */
  private com.welnezo.chat.uikit.ChatUiKit chatUiKit() {
    return new com.welnezo.chat.uikit.ChatUiKitImpl(application, new com.welnezo.chat.ChatPreferences(application),
        new com.welnezo.chat.manager.InitialiseStateManager(), new com.welnezo.chat.uikit.As24UIKitFragmentFactory());
  }

  /**
   * Its methods read navigator and chatUiKitProvider when they are called, not when this field is
   * set.
   */
  private final com.welnezo.navigation.crossmodule.ToChatNavigator toChatNavigator =
      new com.welnezo.navigation.crossmodule.ToChatNavigator() {
        /** A listing's chat screen is not in this build yet: a login from it goes back where it came from. */
        @Override public void openChatWhenChatUserIsAuthenticated(com.welnezo.chat.ChatModel chatModel) {}
        // Delegates to the connected variant, so both methods open the channel list.
        @Override public void openChatHistoryWhenChatUserIsAuthenticated(android.content.Context context) {
          openChatHistoryWhenChatUserIsConnected(context);
        }
        @Override public void openChatHistoryWhenChatUserIsConnected(android.content.Context context) {
          // Shows the kit's channel list with addToBackStack set to true.
          navigator.switchFragment(chatUiKitProvider.get().buildChannelListFragment(), true);
        }
        @Override public void displayChatUnavailableMessageDialog(android.content.Context context) {
          // A null listener leaves the OK button with only its default behaviour of closing the
          // dialog.
          new androidx.appcompat.app.AlertDialog.Builder(context)
              .setMessage(R.string.messaging_chat_unavailable).setPositiveButton(android.R.string.ok, null).show();
        }
      };

  private DrawerItem chatDrawerItem() {
    // A new item per call, with its own feature flag and translations, over the cached kit and
    // chat manager.
    return new com.welnezo.chat.ChatDrawerItem(userAccountManager(),
        new com.welnezo.core.config.features.ChatFeature(featureStorage(), togglePreferences()),
        chatUiKitProvider.get(), chatManagerProvider.get(), toChatNavigator, toLoginNavigator,
        new As24Translations(application));
  }

  // saleforces
  public com.welnezo.push.saleforces.SaleForcesInitializer saleForcesInitializer() {
    // A new initializer per call. Its segmentation manager shares the cached user-state provider.
    return new com.welnezo.push.saleforces.SaleForcesInitializer(
        new com.welnezo.push.saleforces.SaleForcesProviderFactory(new com.welnezo.push.notifications.NotificationIntentBuilder(),
            new com.welnezo.push.saleforces.SaleForcesDevToggle(featureStorage(), togglePreferences())),
        new com.welnezo.push.saleforces.SaleForcesSegmentationManager(userStateChangeProvider.get()));
  }

  // search mask: the classic search filters screen and its sections
  private void putSearchMaskInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    injectors.put(com.welnezo.search.ui.SearchFiltersFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.search.ui.SearchFiltersFragment>) instance -> this::injectSearchFiltersFragment);
  }

  /**
   * The section list is built anew for each fragment, so no section object is shared between
   * search screens.
   */
  private void injectSearchFiltersFragment(com.welnezo.search.ui.SearchFiltersFragment instance) {
    injectAbstractAs24Fragment(instance);
    instance.components = searchMaskComponents();
    instance.dialogOpenHelper = dialogOpenHelper();
    instance.serviceTypeItems = new com.welnezo.search.ui.ServiceTypeItems();
    instance.searchParameterHelper = new com.welnezo.search.utils.SearchParameterHelper();
  }

  /** The search mask's sections, in the order shown; made anew for each screen. */
  public java.util.List<com.welnezo.propertycomponents.Component<com.welnezo.core.business.search.Search, ?, ?,
      com.welnezo.search.ui.components.basic.SearchDialogEvents>> searchMaskComponents() {
    java.util.List<com.welnezo.propertycomponents.Component<com.welnezo.core.business.search.Search, ?, ?,
        com.welnezo.search.ui.components.basic.SearchDialogEvents>> components = new java.util.ArrayList<>();
    components.add(basicDataComponent());
    components.add(pricePaymentComponent());
    components.add(leasingComponent());
    components.add(technicalDataComponent());
    components.add(environmentComponent());
    components.add(colorUpholsteryComponent());
    components.add(equipmentComponent());
    components.add(vehicleHistoryComponent());
    components.add(offerDetailsComponent());
    components.add(sellerCertsComponent());
    components.add(onlineCarSalesComponent());
    components.add(makeModelComponent());
    return components;
  }

  // registration: the profile screen (edit, save, log out, delete account) that toLoginNavigator opens
  private void putRegistrationInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    injectors.put(com.welnezo.ui.fragments.registration.FullRegistrationFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.ui.fragments.registration.FullRegistrationFragment>) instance ->
            this::injectFullRegistrationFragment);
  }

  /**
   * A new client per call on a new service proxy. fullRegistrationViewModel calls it twice, so the
   * view model and its remove-account data provider hold separate clients.
   */
  private com.welnezo.usermanagement.UserDataClient userDataClient() {
    return new com.welnezo.usermanagement.UserDataClient(
        backendRetrofitProvider.get().create(com.welnezo.usermanagement.UserDataApi.class), userAccountManager());
  }

  /**
   * The translations passed in are shared with the response validator. The remove-action channel
   * is the cached one the remove-account sheet also receives.
   */
  private com.welnezo.ui.fragments.registration.FullRegistrationViewModel fullRegistrationViewModel(
      com.welnezo.usermanagement.registration.RegistrationTranslations translations) {
    return new com.welnezo.ui.fragments.registration.FullRegistrationViewModel(userAccountManager(), userDataClient(),
        schedulingStrategy, as24Locale(), translations,
        new com.welnezo.ui.fragments.registration.FullRegisterScreenTracker(eventDispatcher()), navigator,
        new com.welnezo.usermanagement.network.UserDataErrorMapper(), oktaConnectorProvider.get(),
        new com.welnezo.core.activity.IntentRouter(application), authenticationEventProvider.get(), throwableReporterProvider.get(),
        new com.welnezo.chat.user.ChatUser(chatManagerProvider.get()), new com.welnezo.chat.tracking.SellerTracker(eventDispatcher()),
        new com.welnezo.chat.usecases.UpdateSellerChatOptInDateAcceptedUseCase(application),
        new com.welnezo.usermanagement.util.UserInformationResponseValidator(translations),
        removeActionStateChannelProvider.get(),
        new com.welnezo.ui.fragments.registration.account.RemoveAccountDataProvider(userDataClient()));
  }

  /**
   * One RegistrationTranslations serves the fragment, every view model the factory builds, and the
   * zip city provider.
   */
  private void injectFullRegistrationFragment(com.welnezo.ui.fragments.registration.FullRegistrationFragment instance) {
    injectAbstractAs24Fragment(instance);
    com.welnezo.usermanagement.registration.RegistrationTranslations translations =
        new com.welnezo.usermanagement.registration.RegistrationTranslations(new As24Translations(application));
    instance.viewModelFactory = new VmInjectionFactory<>(() -> fullRegistrationViewModel(translations));
    instance.schedulingStrategy = schedulingStrategy;
    instance.dialogOpenHelper = dialogOpenHelper();
    instance.translations = translations;
    instance.userAccountManager = userAccountManager();
    instance.countryProvider = new com.welnezo.userregistration.UserCountryProvider();
    instance.zipCityViewProvider = new com.welnezo.ui.fragments.registration.viewcontainers.ZipCityViewProvider(
        gisServiceProvider.get(), translations, schedulingStrategy);
    instance.removeAccountFeatureToggle =
        new com.welnezo.ui.fragments.registration.account.RemoveAccountFeatureToggle(featureStorage(), togglePreferences());
    instance.chatFeature = new com.welnezo.core.config.features.ChatFeature(featureStorage(), togglePreferences());
    instance.chatSellerOptInToggle = new com.welnezo.core.config.features.ChatSellerOptInToggle();
    instance.chatOptinByDefaultToggle = new com.welnezo.core.config.features.ChatOptinByDefaultToggle();
  }

  // make & model, location, zip code dialog
  private void putLocationInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    // The zip dialog gets a new input provider and a tracker on the shared dispatcher, but none of
    // the base fragment fields.
    injectors.put(com.welnezo.zipcodecollection.dialog.ZipInputDialog.class,
        () -> (AndroidInjector.Factory<com.welnezo.zipcodecollection.dialog.ZipInputDialog>) instance -> dialog -> {
          dialog.zipCityViewProvider = zipInputProvider();
          dialog.zipInputDialogTracker = new com.welnezo.zipcodecollection.tracking.ZipInputDialogTracker(eventDispatcher());
        });
  }

  /**
   * Cached GIS service over the backend Retrofit, shared by the registration zip view, the zip
   * dialog and the location loader.
   */
  private final Provider<com.welnezo.ziplocation.api.GisService> gisServiceProvider =
      DoubleCheck.provider((Provider<com.welnezo.ziplocation.api.GisService>) () -> new com.welnezo.ziplocation.api.GisService(
          backendRetrofitProvider.get().create(com.welnezo.ziplocation.api.GisApi.class)));

  /**
   * Reads Locale.getDefault() on every call and keeps only the country of the normalised locale.
   * Objects built after a device locale change see the new country, and those built before keep
   * the old one. The cached AmazonIdProvider keeps the country it got when first built.
   */
  private As24Locale as24Locale() {
    return new As24Locale(LocaleNormaliser.INSTANCE.normalise(Locale.getDefault()).getCountry());
  }

  private com.welnezo.zipcodecollection.dialog.ZipInputProvider zipInputProvider() {
    // as24Locale() runs twice here, so the provider and the country helper hold separate locale
    // objects with the same country.
    return new com.welnezo.zipcodecollection.dialog.ZipInputProvider(gisServiceProvider.get(), schedulingStrategy, as24Locale(),
        new com.welnezo.zipcodecollection.dialog.CountryHelper(as24Locale(),
            new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager()),
        new As24Translations(application));
  }

  public com.welnezo.zipcodecollection.domain.ZipCodeCollectionRepository zipCodeCollectionRepository() {
    return new com.welnezo.zipcodecollection.data.repository.ZipCodeCollectionRepositoryImpl(
        backendRetrofitProvider.get().create(com.welnezo.zipcodecollection.data.api.ZipCodeCollectionService.class),
        new com.welnezo.zipcodecollection.data.ZipCodeCollectionPreferences(), throwableReporterProvider.get());
  }

  public com.welnezo.ziplocation.api.GisService gisService() {
    return gisServiceProvider.get();
  }

  /**
   * Null until the first call to geocoder(), which creates it; later calls reuse that object.
   */
  private android.location.Geocoder geocoder;

  public android.location.Geocoder geocoder() {
    if (geocoder == null) geocoder = new android.location.Geocoder(application);
    return geocoder;
  }

  /**
   * A new loader per call. Its address resolution uses the system LocationManager and the one
   * geocoder.
   */
  public com.welnezo.search.ui.components.location.LocationLoader locationLoader() {
    return new com.welnezo.search.ui.components.location.LocationLoader(
        new com.welnezo.search.location.service.ResolveAddressUseCase(
            application.getSystemService(android.location.LocationManager.class),
            new com.welnezo.search.location.service.ReverseGeocoder(geocoder())),
        gisServiceProvider.get(), new As24Translations(application), schedulingStrategy,
        new com.welnezo.core.location.SingleCountrySearch());
  }

  public com.welnezo.search.ui.searchparams.location.LocationOptionReset locationOptionReset() {
    return new com.welnezo.search.ui.searchparams.location.LocationOptionReset(defaultSearchProvider.get());
  }

  public SchedulingStrategy schedulingStrategy() {
    return schedulingStrategy;
  }

  // notes: the note editor of a listing, opened after a login asked for from a note
  private final Provider<com.welnezo.notes.repository.ListingNotesRepository> notesRepositoryProvider =
      DoubleCheck.provider((Provider<com.welnezo.notes.repository.ListingNotesRepository>) this::notesRepository);

  /**
   * Called only by notesRepositoryProvider, so every note editor shares one repository. That
   * repository has its own notes service and a favourites repository over the backend Retrofit.
   */
  private com.welnezo.notes.repository.ListingNotesRepository notesRepository() {
    return new com.welnezo.notes.repository.DefaultNotesRepository(
        new com.welnezo.notes.network.DefaultNotesClient(
            new com.welnezo.notes.network.NotesService(okHttpClientProvider.get(), backendBaseUrl()),
            new com.welnezo.notes.network.NotesQueryBuilder(userAccountManager()), throwableReporterProvider.get()),
        userAccountManager(), new com.welnezo.notes.tracking.NotesTrackerImpl(eventDispatcher()),
        new com.welnezo.core.favourites.FavouritesRepository(
            backendRetrofitProvider.get().create(com.welnezo.core.favourites.FavouritesApi.class)),
        new com.welnezo.core.apprate.AppRateEventHandler(application));
  }

  private com.welnezo.notes.navigation.ListingNoteEditNavigator listingNoteEditNavigator() {
    // Builds vehicle headlines from a new listing service proxy.
    return new com.welnezo.notes.navigation.EditNavigator(navigator,
        new com.welnezo.headlines.VehicleHeadlineFactory(listingServiceProvider.get()), schedulingStrategy);
  }

  private void putNotesInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    injectors.put(com.welnezo.notes.ListingNoteEditFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.notes.ListingNoteEditFragment>) instance -> fragment -> {
          injectAbstractAs24Fragment(fragment);
          // A new presenter for each editor, over the cached notes repository and the shared
          // navigator.
          fragment.presenter = new com.welnezo.notes.editing.DefaultEditPresenter(notesRepositoryProvider.get(),
              schedulingStrategy, new com.welnezo.notes.editing.ListingNotesEditTranslations(new As24Translations(application)),
              navigator);
        });
  }

  /** The one funnel's basic listing page after a listing was created; its screen is not in this build. */
  public VmInjectionFactory<com.welnezo.eurotax.onefunnel.OneFunnelBasicListingViewModel> oneFunnelBasicListingViewModelFactory() {
    // A new view model each time the factory calls the lambda. Leaving goes through
    // toStockListNavigator, which pops the back stack.
    return new VmInjectionFactory<>(() -> new com.welnezo.eurotax.onefunnel.OneFunnelBasicListingViewModel(
        toStockListNavigator, new com.welnezo.listings.tracking.OneFunnelTracker(eventDispatcher()),
        new com.welnezo.listings.insertion.async.LoadVehicleInsertionItemTask(okHttpClientProvider.get(),
            new com.google.gson.Gson(), backendBaseUrl()),
        schedulingStrategy, throwableReporterProvider.get()));
  }

  // purchase: the store's billing and the purchase verifier, whose host the module names is reached
  // at the backend set in `backend_base_url` (the request keeps its path)
  private final com.welnezo.purchase.verifier.PurchaseVerifierModule purchaseVerifierModule =
      new com.welnezo.purchase.verifier.PurchaseVerifierModule();

  /**
   * Starts from the kotlinx Retrofit's settings but swaps in the shared client with one rewriting
   * interceptor, so the Retrofit given to the module factory carries no direct-sales interceptor.
   * The rewrite keeps only the request's encoded path and moves it under backend_base_url.
   * encodedPath always starts with a slash, which substring(1) drops, and OkHttp fills the empty
   * segment after the base's trailing slash. A request reaching it with path /v1/verify and a base
   * path of /api/ leaves for /api/v1/verify on the backend host.
   */
  private final Provider<retrofit2.Retrofit> verifierRetrofitProvider = DoubleCheck.provider(
      com.welnezo.purchase.verifier.PurchaseVerifierModule_SavedSearchRetrofit$purchase_releaseFactory.create(
          purchaseVerifierModule, () -> kotlinXJsonRetrofitProvider.get().newBuilder()
              .client(okHttpClientProvider.get().newBuilder().addInterceptor(chain -> chain.proceed(chain.request()
                  .newBuilder().url(okhttp3.HttpUrl.get(backendBaseUrl()).newBuilder()
                      .addEncodedPathSegments(chain.request().url().encodedPath().substring(1)).build()).build())).build())
              .build()));

  /**
   * Builds a new client per call through its generated factory. Only the verifier Retrofit behind
   * its service is cached.
   */
  public com.welnezo.purchase.verifier.VerifierClient verifierClient() {
    return com.welnezo.purchase.verifier.VerifierClient_Factory.create(
        com.welnezo.purchase.verifier.PurchaseVerifierModule_ProvideVerifierService$purchase_releaseFactory.create(
            purchaseVerifierModule, verifierRetrofitProvider),
        this::userAccountManager,
        this::as24Locale,
        throwableReporterProvider).get();
  }

  /**
   * A new wrapper per call, with its own DispatcherProvider.
   */
  public com.welnezo.purchase.billing.BillingClientWrapper billingClientWrapper() {
    return com.welnezo.purchase.billing.BillingClientWrapper_Factory.newInstance(
        new com.welnezo.core.coroutines.DispatcherProvider(), throwableReporterProvider.get());
  }

  // ads: Amazon header bidding, an app-start task that follows the user's setting and the remote config
  // app services: tracking, experiments, SDK start-up, audience segments, toggles
  private final com.welnezo.feature_toggle.api.ConfigurationProvider configurationProvider =
      new com.welnezo.feature_toggle.api.ConfigurationProvider();

  /**
   * Cached user settings, shared by the dispatcher, the Firebase wrapper, amazonIdProvider(),
   * comscoreWrapper(), MCSWrapper and the segment manager.
   */
  private final Provider<com.welnezo.core.tracking.usersettings.UserSettingsRepository> userSettingsRepositoryProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.tracking.usersettings.UserSettingsRepository>)
          com.welnezo.core.tracking.usersettings.UserSettingsRepository::new);

  /**
   * Cached, so amazonIdProvider() always returns one object.
   */
  private final Provider<com.welnezo.business.ads.google.AmazonIdProvider> amazonIdProviderProvider =
      DoubleCheck.provider((Provider<com.welnezo.business.ads.google.AmazonIdProvider>) this::newAmazonIdProvider);

  /**
   * Called only by the cached provider, so the locale and user settings are taken once, at the
   * first get. It receives a ConfigurationProvider of its own rather than the field.
   */
  private com.welnezo.business.ads.google.AmazonIdProvider newAmazonIdProvider() {
    return new com.welnezo.business.ads.google.AmazonIdProvider(application, new com.welnezo.feature_toggle.api.ConfigurationProvider(),
        userSettingsRepositoryProvider.get(), as24Locale());
  }

  public com.welnezo.business.ads.google.AmazonIdProvider amazonIdProvider() {
    return amazonIdProviderProvider.get();
  }

  private final com.welnezo.core.tracking.partners.EventTrackerModule eventTrackerModule =
      new com.welnezo.core.tracking.partners.EventTrackerModule();

  /**
   * Cached Firebase wrapper. The factory receives the analytics instance, user settings, external
   * scope, a visitor-token constructor and a toggle constructor, each as a provider.
   */
  private final Provider<com.welnezo.core.tracking.partners.firebase.FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider =
      DoubleCheck.provider(com.welnezo.core.tracking.partners.EventTrackerModule_ProvideFirebaseAnalyticsWrapperFactory.create(
          eventTrackerModule, this::firebaseAnalytics,
          userSettingsRepositoryProvider, pushPromptExternalScopeProvider, com.welnezo.usermanagement.As24VisitorToken::new,
          com.welnezo.core.tracking.partners.adjust.AdjustAlwaysGiveAdPermissionsToggle::new));

  /**
   * FirebaseAnalytics.getInstance returns the same process-wide instance on every call.
   */
  private com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics() {
    return com.google.firebase.analytics.FirebaseAnalytics.getInstance(application);
  }

  /** Events go to Firebase and the tag manager (Tealium), which hand what they send to the event log's recorder. */
  private Set<com.welnezo.core.tracking.EventTracker<?>> eventTrackers() {
    // Runs only from the cached dispatcher's lambda, so the trackers are built once, in this
    // order: Firebase, tag manager, experiments.
    Set<com.welnezo.core.tracking.EventTracker<?>> trackers = new LinkedHashSet<>();
    trackers.add(com.welnezo.core.tracking.partners.firebase.FirebaseTracker_Factory.newInstance(
        firebaseAnalyticsWrapperProvider.get(), debugEventsRecorderProvider.get()));
    trackers.add(new com.welnezo.core.tracking.tagmanager.TealiumEventTracker(
        com.welnezo.core.tracking.partners.EventTrackerModule_ProvideDataLayerBuilder$core_gebrauchtwagenReleaseFactory
            .provideDataLayerBuilder$core_gebrauchtwagenRelease(eventTrackerModule, tealiumGlobalComponentsProvider.get()),
        debugEventsRecorderProvider.get(), application, throwableReporterProvider.get(),
        new com.welnezo.core.tracking.tagmanager.TealiumDevToggle(),
        com.welnezo.core.tracking.tagmanager.TealiumTagManagerWrapper.Companion));
    // The experiment tracker sits on the cached experiment client and a new UserIdService over a
    // new visitor token.
    trackers.add(experimentModule.contributeTracker(new com.welnezo.core.experiment.tracker.OptimizelyTracker(
        experimentClientProvider.get(), new com.welnezo.core.experiment.UserIdService(new com.welnezo.usermanagement.As24VisitorToken()))));
    return trackers;
  }

  /** Comscore, registered at start and started once the user consents. */
  public com.welnezo.core.tracking.partners.comscore.ComscoreWrapper comscoreWrapper() {
    // A new wrapper per call over the shared configuration provider, user settings and external
    // scope.
    return new com.welnezo.core.tracking.partners.comscore.ComscoreWrapperImpl(configurationProvider,
        throwableReporterProvider.get(), userSettingsRepositoryProvider.get(), pushPromptExternalScopeProvider.get());
  }

  public com.welnezo.core.tracking.usersettings.UserSettingsRepository userSettingsRepository() {
    return userSettingsRepositoryProvider.get();
  }

  /** The remotely configured toggles, listed on the developer "Configuration Toggles" screen. */
  private Set<com.welnezo.feature_toggle.api.FeatureToggle> configurationToggles() {
    // ZipCodeEnquiryToggle comes first, then the toggles from ShareModule and ToggleModule. Each
    // call builds new modules and toggles.
    return new LinkedHashSet<>(java.util.Arrays.asList(
        new com.welnezo.core.config.features.ZipCodeEnquiryToggle(togglePreferences),
        com.welnezo.core.ui.sharing.ShareModule_ProvideToguruToggleIntoSet$core_gebrauchtwagenReleaseFactory
            .provideToguruToggleIntoSet$core_gebrauchtwagenRelease(new com.welnezo.core.ui.sharing.ShareModule(),
                com.welnezo.core.ui.sharing.ShareModule_ProvideToguruToggle$core_gebrauchtwagenReleaseFactory
                    .provideToguruToggle$core_gebrauchtwagenRelease(new com.welnezo.core.ui.sharing.ShareModule(), togglePreferences)),
        com.welnezo.core.config.features.ToggleModule_ProvideNewSharedLinkToGuruToggle$core_gebrauchtwagenReleaseFactory
            .provideNewSharedLinkToGuruToggle$core_gebrauchtwagenRelease(new com.welnezo.core.config.features.ToggleModule(), togglePreferences)));
  }

  /** The features switched by the remote configuration (or this device's toggle store). */
  public Set<com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature> configuredFeatures() {
    // One FeatureStorage serves all four features of this set, and each call builds a new set.
    com.welnezo.feature_toggle.api.configured_feature.FeatureStorage storage =
        new com.welnezo.feature_toggle.api.configured_feature.FeatureStorage(application);
    com.welnezo.info.InfoModule infoModule = new com.welnezo.info.InfoModule();
    return new LinkedHashSet<>(java.util.Arrays.asList(
        com.welnezo.core.apprate.AppRateHelperModule_ProvideRatingDialogToggle$core_gebrauchtwagenReleaseFactory
            .provideRatingDialogToggle$core_gebrauchtwagenRelease(new com.welnezo.core.apprate.AppRateHelperModule(), storage, togglePreferences),
        com.welnezo.core.config.features.ToggleModule_ProvideFirebaseDynamicLinkConfigToggle$core_gebrauchtwagenReleaseFactory
            .provideFirebaseDynamicLinkConfigToggle$core_gebrauchtwagenRelease(new com.welnezo.core.config.features.ToggleModule(),
                new com.welnezo.core.config.features.FirebaseDynamicLinkToggle(storage, togglePreferences)),
        com.welnezo.info.InfoModule_ProvideLibrariesInfoFeature$app_gebrauchtwagenReleaseFactory.provideLibrariesInfoFeature$app_gebrauchtwagenRelease(
            infoModule, new com.welnezo.info.LibrariesInfoFeature(storage, togglePreferences)),
        com.welnezo.info.InfoModule_ProvidePrivacyManagerDeeplinkToggle$app_gebrauchtwagenReleaseFactory.providePrivacyManagerDeeplinkToggle$app_gebrauchtwagenRelease(
            infoModule, new com.welnezo.deeplinking.consent.PrivacyManagerDeeplinkToggle(storage, togglePreferences))));
  }

  /** The telemetry SDKs the app starts: BTS, direct sales, Grafana and Mediarithmics (MCS). */
  public BTSWrapper btsWrapper() {
    // These wrappers are new on every call; of the four, only MCSWrapper is cached.
    return new BTSWrapper(application, throwableReporterProvider.get(), new com.welnezo.development.tracking.TelemetryLogsFeature());
  }

  public DSWrapper dsWrapper() {
    return new DSWrapper(application, new com.welnezo.development.tracking.TelemetryLogsFeature());
  }

  public GrafanaWrapper grafanaWrapper() {
    return new GrafanaWrapper(application, throwableReporterProvider.get());
  }

  /**
   * Cached, so mcsWrapper() always returns one object.
   */
  private final Provider<MCSWrapper> mcsWrapperProvider = DoubleCheck.provider((Provider<MCSWrapper>) this::newMcsWrapper);

  private MCSWrapper newMcsWrapper() {
    return new MCSWrapper(
      new com.welnezo.core.mediarithmics.MediarithmicsTrackingTestBucketToggle(),
      new com.welnezo.core.mediarithmics.MediarithmicsTrackingToggle(), userStateChangeProvider.get(), userAccountManager(),
      new com.welnezo.core.ads.AAIDProvider(), new com.welnezo.usermanagement.As24VisitorToken(), application,
      userSettingsRepositoryProvider.get(), throwableReporterProvider.get(), pushPromptExternalScopeProvider.get(),
      new com.welnezo.development.tracking.TelemetryLogsFeature(),
      new com.welnezo.core.tracking.mediarithmics.MediarithmicsKeyProvider(application));
  }

  public MCSWrapper mcsWrapper() {
    return mcsWrapperProvider.get();
  }

  /** The user's audience segments, fetched signed from Mediarithmics (the backend stand-in here). */
  private final Provider<com.welnezo.mediarithmics.MediarithmicsTargetingContributor> mediarithmicsTargetingContributorProvider =
      DoubleCheck.provider((Provider<com.welnezo.mediarithmics.MediarithmicsTargetingContributor>)
          com.welnezo.mediarithmics.MediarithmicsTargetingContributor::new);

  public com.welnezo.mediarithmics.MediarithmicsTargetingContributor mediarithmicsTargetingContributor() {
    return mediarithmicsTargetingContributorProvider.get();
  }

  /**
   * Builds its own Retrofit and client on every call. The static parameters are made once per call
   * and shared by the interceptor, its dynamic parameter factory and the provider. One
   * MediarithmicsToggle feeds both the interceptor and the manager.
   */
  public com.welnezo.mediarithmics.SegmentUpdateExecutor segmentUpdateExecutor() {
    com.welnezo.mediarithmics.data.StaticRequestParameters parameters =
        com.welnezo.mediarithmics.data.StaticRequestParametersFactory_Factory.newInstance(application).createParameters();
    com.welnezo.core.mediarithmics.MediarithmicsToggle toggle = new com.welnezo.core.mediarithmics.MediarithmicsToggle();
    com.welnezo.mediarithmics.data.MediarithmicsInterceptor interceptor = new com.welnezo.mediarithmics.data.MediarithmicsInterceptor(
        new com.welnezo.mediarithmics.data.DynamicRequestParametersFactory(parameters, new com.welnezo.mediarithmics.data.HashEncoder(
            new com.welnezo.core.tracking.mediarithmics.MediarithmicsKeyProvider(application))),
        toggle, parameters, new com.welnezo.core.network.infrastructure.interceptors.SyntheticFallbackFeature());
    com.welnezo.mediarithmics.data.MediarithmicsService service = new retrofit2.Retrofit.Builder()
        .baseUrl(backendBaseUrl())
        .client(okHttpClientProvider.get().newBuilder().addInterceptor(interceptor).build())
        .addConverterFactory(retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(
            kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, json -> {
              // Unknown keys are skipped here as well.
              json.setIgnoreUnknownKeys(true);
              return kotlin.Unit.INSTANCE;
            }), okhttp3.MediaType.get("application/json")))
        .build().create(com.welnezo.mediarithmics.data.MediarithmicsService.class);
    return new com.welnezo.mediarithmics.SegmentUpdateExecutor(mediarithmicsTargetingContributor(),
        new com.welnezo.mediarithmics.data.MediarithmicsProvider(service, parameters, new com.welnezo.mediarithmics.data.DataMapper(),
            new com.welnezo.mediarithmics.account.UserSegmentsAccountProvider(new com.welnezo.usermanagement.As24VisitorToken()),
            new com.welnezo.mediarithmics.account.CompartmentIdProvider(application, userAccountManager())),
        throwableReporterProvider.get(),
        com.welnezo.mediarithmics.MediarithmicsManager_Factory.newInstance(toggle, userSettingsRepositoryProvider.get()));
  }

  /**
   * The one scope also held by the banner task, the vehicle presenter, the shake listener, the
   * settings fragment, the Firebase wrapper, comscoreWrapper() and MCSWrapper.
   */
  public com.welnezo.core.coroutines.ExternalScope externalScope() {
    return pushPromptExternalScopeProvider.get();
  }

  // search mask sections
  private com.welnezo.search.tracking.feedback.Tracker searchSectionTracker() {
    // A new tracker per call, so each view holder gets its own.
    return new com.welnezo.search.tracking.feedback.Tracker(eventDispatcher());
  }

  private com.welnezo.search.ui.components.tracking.SearchComponentsTracker searchComponentsTracker() {
    return new com.welnezo.search.ui.components.tracking.SearchComponentsTracker(eventDispatcher());
  }

  private com.welnezo.search.ui.components.onlinecarsales.OnlineCarSalesComponent onlineCarSalesComponent() {
    As24Translations translations = new As24Translations(application);
    // The adapter and the view holder factory share one translations object.
    return new com.welnezo.search.ui.components.onlinecarsales.OnlineCarSalesComponent(
        new com.welnezo.search.ui.components.onlinecarsales.adapter.OnlineCarSalesAdapter(translations),
        view -> new com.welnezo.search.ui.components.onlinecarsales.OnlineCarSalesViewHolder(view, translations,
            searchSectionTracker(), searchComponentsTracker(), new com.welnezo.core.config.features.SmyleAwarenessToggle(),
            dialogOpenHelper(), new com.welnezo.core.utils.customtabs.CustomTabsHelper(),
            new com.welnezo.search.tracking.smyle.SmyleSearchFilterTracker(eventDispatcher())));
  }

  /**
   * A new toggle over new prefs on each call. A view holder given it twice, as in
   * vehicleHistoryComponent, holds two toggles.
   */
  private com.welnezo.filterui.ui.showmoreless.ComponentControlToggle sectionExpandState() {
    return new com.welnezo.filterui.ui.showmoreless.ComponentControlToggle(new com.welnezo.propertycomponents.ComponentExpandStatePrefs());
  }

  private com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter.Factory chipGroupAdapterFactory() {
    // A lambda that makes a new adapter, with its own parameter manager, for each key it is given.
    return key -> new com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter(new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager(), key);
  }

  private com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionAdapter.Factory singleOptionAdapterFactory() {
    // Same pattern as chipGroupAdapterFactory: each adapter gets its own parameter manager.
    return (key, isActive, disableable, keepUnchecked) -> new com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionAdapter(
        key, isActive, disableable, keepUnchecked, new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager());
  }

  private com.welnezo.search.ui.components.vehiclehistory.VehicleHistoryComponent vehicleHistoryComponent() {
    As24Translations translations = new As24Translations(application);
    return new com.welnezo.search.ui.components.vehiclehistory.VehicleHistoryComponent(
        new com.welnezo.search.ui.components.vehiclehistory.adapter.VehicleHistoryAdapter(translations,
            (keys, optionIds) -> new com.welnezo.filterui.ui.equipmentoptioncheckbox.EquipmentOptionAdapter(keys, optionIds,
                new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager()),
            () -> new com.welnezo.search.ui.components.vehiclehistory.adapter.PreviousOwnerCountAdapter(chipGroupAdapterFactory()),
            () -> new com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.VehicleDamagedConditionsChipAdapter(chipGroupAdapterFactory()),
            (key, label) -> new com.welnezo.search.ui.components.vehiclehistory.adapter.AccidentCarsAdapter(key, label, singleOptionAdapterFactory()),
            new com.welnezo.core.search.DamagedListingFilterToggle(featureStorage(), togglePreferences())),
        view -> new com.welnezo.search.ui.components.vehiclehistory.VehicleHistoryViewHolder(view, translations,
            new com.welnezo.filterui.ui.showmoreless.ToggleComponent<>(sectionExpandState(),
                new com.welnezo.filterui.ui.showmoreless.ToggleComponentTranslations(translations)),
            sectionExpandState(), searchSectionTracker(), searchComponentsTracker()));
  }

  private com.welnezo.filterui.ui.showmoreless.ToggleComponentTranslations sectionToggleTranslations() {
    return new com.welnezo.filterui.ui.showmoreless.ToggleComponentTranslations(new As24Translations(application));
  }

  private com.welnezo.search.ui.components.environment.EnvironmentComponent environmentComponent() {
    As24Translations translations = new As24Translations(application);
    return new com.welnezo.search.ui.components.environment.EnvironmentComponent(
        new com.welnezo.search.ui.components.environment.adapter.EnvironmentAdapter(chipGroupAdapterFactory(), singleOptionAdapterFactory()),
        view -> new com.welnezo.search.ui.components.environment.EnvironmentViewHolder(view, translations,
            new com.welnezo.filterui.ui.showmoreless.ToggleComponent<>(sectionExpandState(), sectionToggleTranslations()),
            sectionExpandState(), new com.welnezo.search.ui.components.colorupholstery.utils.VehicleColorProvider(),
            searchSectionTracker(), searchComponentsTracker()));
  }

  private com.welnezo.search.ui.components.offerdetails.OfferDetailsComponent offerDetailsComponent() {
    As24Translations translations = new As24Translations(application);
    return new com.welnezo.search.ui.components.offerdetails.OfferDetailsComponent(
        new com.welnezo.search.ui.components.offerdetails.adapter.OfferDetailsAdapter(chipGroupAdapterFactory(),
            singleOptionAdapterFactory(), translations),
        view -> new com.welnezo.search.ui.components.offerdetails.OfferDetailsViewHolder(view, translations,
            new com.welnezo.filterui.ui.showmoreless.ToggleComponent<>(sectionExpandState(), sectionToggleTranslations()),
            searchSectionTracker(), searchComponentsTracker()));
  }

  /** Experiments: decided by Optimizely (the migration toggle picks the client); variations go into the tag manager's data layer. */
  private final com.welnezo.core.experiment.ExperimentModule experimentModule = new com.welnezo.core.experiment.ExperimentModule();

  /**
   * Cached, so both experiment clients receive the same OptimizelyClient.
   */
  private final Provider<com.optimizely.ab.android.sdk.OptimizelyClient> optimizelyClientProvider =
      DoubleCheck.provider((Provider<com.optimizely.ab.android.sdk.OptimizelyClient>) this::optimizelyClient);

  private com.optimizely.ab.android.sdk.OptimizelyClient optimizelyClient() {
    return experimentModule.provideOptimizelyClientInstance(application);
  }

  /**
   * New preferences per call, so each experiment client and each attributes provider gets its own.
   */
  private com.welnezo.core.experiment.ExperimentPreferences experimentPreferences() {
    return experimentModule.provideExperimentPrefs(application, new com.welnezo.core.persistency.preferences.AppInfoRepository());
  }

  private com.welnezo.core.experiment.OptimizelyAttributesProvider optimizelyAttributesProvider() {
    return new com.welnezo.core.experiment.OptimizelyAttributesProvider(
        new com.welnezo.core.persistency.preferences.AppInfoRepository(), experimentPreferences());
  }

  private final Provider<com.welnezo.core.experiment.OptimizelyExperimentClient> oldExperimentClientProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.experiment.OptimizelyExperimentClient>) () -> experimentModule
          .provideOldExperimentClient(optimizelyClientProvider.get(), experimentPreferences(), optimizelyAttributesProvider()));

  private final Provider<com.welnezo.core.experiment.OptimizelyFeatureDecisionClient> newExperimentClientProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.experiment.OptimizelyFeatureDecisionClient>) () -> experimentModule
          .provideNewExperimentClient(optimizelyClientProvider.get(), experimentPreferences(), optimizelyAttributesProvider()));

  /**
   * The factory chooses between the old and the new client using the migration toggle, which it
   * receives as a provider. Whatever it returns on the first get is kept for the life of the
   * component.
   */
  private final Provider<com.welnezo.core.experiment.ExperimentClient> experimentClientProvider = DoubleCheck.provider(
      com.welnezo.core.experiment.ExperimentModule_ProvideExperimentClientFactory.create(experimentModule,
          oldExperimentClientProvider, newExperimentClientProvider, this::optimizelyMigrationToggle));

  /**
   * A new toggle per call, over a new feature storage and the shared toggle store.
   */
  private com.welnezo.core.experiment.OptimizelyMigrationToggle optimizelyMigrationToggle() {
    return new com.welnezo.core.experiment.OptimizelyMigrationToggle(
        new com.welnezo.feature_toggle.api.configured_feature.FeatureStorage(application), togglePreferences);
  }

  public com.welnezo.core.experiment.ExperimentClient experimentClient() {
    return experimentClientProvider.get();
  }

  /**
   * Cached manager over the cached experiment client.
   */
  private final Provider<com.welnezo.core.experiment.managers.ExperimentManager> experimentManagerProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.experiment.managers.ExperimentManager>) () ->
          new com.welnezo.core.experiment.managers.ExperimentManager(experimentClientProvider.get()));

  /**
   * The tag manager's global components, holding a single experiment data-layer component over the
   * cached experiment manager.
   */
  private final Provider<com.welnezo.core.tracking.tagmanager.GlobalComponents> tealiumGlobalComponentsProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.tracking.tagmanager.GlobalComponents>) () ->
          new com.welnezo.core.tracking.tagmanager.GlobalComponents(Collections.singleton(
              experimentModule.contributeDataLayerComponent(experimentManagerProvider.get()))));

  /** This brand's experiment client: it runs no experiment. */
  public com.welnezo.core.experiment.client.ExperimentClient brandExperimentClient() {
    return brandModule.provideExperimentClient(new com.welnezo.core.experiment.client.ExperimentClientFactory());
  }
  // list: the result list of a search, its feedback, AS24 Experts, top-spot and vehicle cards
  private final com.welnezo.navigation.crossmodule.ToResultListNavigator toResultListNavigator =
      (search, title, fromScreen) -> navigator.switchFragment(
          com.welnezo.list.ResultListFragment.Companion.newInstance(search, title, fromScreen), true);

  /** The detail page is not built yet: tapping a listing of the result list goes nowhere. */
  public com.welnezo.list.navigation.ResultListNavigator resultListNavigator = (listingId, totalResults, fromScreen) -> { };

  private final com.welnezo.list.ListModule listModule = new com.welnezo.list.ListModule();
  private final com.welnezo.list.DependentModule dependentModule = new com.welnezo.list.DependentModule();
  /**
   * Cached, so the update-settings action and the feedback list builder share one preferences
   * object.
   */
  private final Provider<com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences> feedbackPreferencesProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences>)
          com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences::new);

  /**
   * Builds a new result list view model. The update-settings provider is shared by the feedback
   * and feedback-sent actions. The action list comes from a lambda given the processor, which only
   * the closed action receives, and item clicks go to resultListNavigator.
   */
  private com.welnezo.list.viewmodel.ResultListViewModel resultListViewModel() {
    javax.inject.Provider<com.welnezo.list.viewmodel.command.actions.UpdateFeedbackSettingsAction> updateSettings =
        com.welnezo.list.ListModule_ProvideUpdateFeedbackSettings$list_releaseFactory.create(listModule, feedbackPreferencesProvider);
    Set<com.welnezo.list.viewmodel.PageDependent> pageDependents = new LinkedHashSet<>(java.util.Arrays.asList(
        com.welnezo.list.DependentModule_ProvideFeedbackListBuilderFactory.create(dependentModule, feedbackPreferencesProvider).get(),
        new com.welnezo.list.as24experts.adapter.As24ExpertsBuilder(com.welnezo.list.as24experts.adapter.As24ExpertsPersistence.INSTANCE,
            new com.welnezo.list.as24experts.toggle.As24ExpertsToggle(togglePreferences))));
    return new com.welnezo.list.viewmodel.ResultListViewModel(
        new com.welnezo.list.network.ResultListRepository(backendRetrofitProvider.get().create(com.welnezo.list.network.ResultListApi.class)),
        pageDependents,
        processor -> java.util.Arrays.asList(
            com.welnezo.list.viewmodel.command.actions.OnFeedbackAction_Factory.create(updateSettings,
                com.welnezo.list.tracking.feedback.ResultListFeedbackTracker_Factory.create(this::eventDispatcher)).get(),
            com.welnezo.list.viewmodel.command.actions.OnFeedbackSentAction_Factory.create(updateSettings).get(),
            com.welnezo.list.viewmodel.command.actions.OnFeedbackClosedAction_Factory.create(() -> processor).get(),
            new com.welnezo.list.viewmodel.command.actions.OnAs24ExpertsOpenClickedAction(navigator),
            new com.welnezo.list.viewmodel.command.actions.OnAs24ExpertsDismissedAction(),
            new com.welnezo.list.viewmodel.command.actions.ResultListItemClickedAction(resultListNavigator)),
        schedulingStrategy, throwableReporterProvider.get());
  }

  private void putResultListInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    injectors.put(com.welnezo.list.ResultListFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.list.ResultListFragment>) instance -> fragment -> {
          injectAbstractAs24Fragment(fragment);
          fragment.vmFactory = new VmInjectionFactory<>(this::resultListViewModel);
          // One renderer goes to both the top-spot item dependencies and the adapter factory.
          com.welnezo.list.adapter.FavouriteStateRenderer favourites =
              new com.welnezo.list.adapter.FavouriteStateRenderer(favouriteStateProvider.get());
          fragment.adapterFactory = new com.welnezo.list.adapter.ResultListAdapter.Factory(
              new com.welnezo.list.adapter.topspot.TopspotListItemView.Dependencies(new PriceAuthorityConfigProvider(application),
                  favourites, new com.welnezo.list.finance.ResultListDynamicWidgetRenderer(),
                  new com.welnezo.list.translations.Translations(new As24Translations(application)),
                  new com.welnezo.core.config.features.NationalListingFeature(), new ListingPropertyItemBuilder(),
                  new com.welnezo.core.config.features.WltpFeature(), new com.welnezo.core.config.features.DualPricingExceptionFeature()),
              favourites,
              new com.welnezo.vehiclecomparison.impl.navigation.VehicleComparisonViewHandlerImpl(
                  new com.welnezo.vehiclecomparison.impl.VehicleComparisonTracker(eventDispatcher()), new NotificationSnackbar(),
                  new com.welnezo.vehiclecomparison.impl.VehicleComparisonPreferences()),
              eventDispatcher());
        });
    injectors.put(com.welnezo.list.as24experts.screen.As24ExpertsFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.list.as24experts.screen.As24ExpertsFragment>) instance -> fragment -> {
          injectAbstractAs24Fragment(fragment);
          // A new view model each time the lambda runs. Its navigation uses the shared navigator
          // and toResultListNavigator.
          fragment.vmFactory = new VmInjectionFactory<>(() -> new com.welnezo.list.as24experts.screen.ui.As24ExpertsViewModel(
              new com.welnezo.list.as24experts.navigation.As24ExpertsNavigation(navigator, toResultListNavigator),
              new com.welnezo.list.as24experts.screen.domain.usecase.As24ExpertsUseCase(),
              new com.welnezo.list.as24experts.screen.domain.usecase.As24ExpertsResultUseCase(
                  new com.welnezo.list.as24experts.screen.domain.mapper.ChoiceToSearchMapperImpl(
                      new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager()))));
        });
  }

  // after-lead: the after-lead page (credit calculator, ad slot) and its survey; the listing search
  // GraphQL at `backend_base_url`
  public com.welnezo.core.lsapi.ListingSearchApi listingSearchApi() {
    // A new API object per call over the shared client. The ad targeting use case, the zero-result
    // provider and the last-seen repository each get their own.
    return new com.welnezo.core.lsapi.ListingSearchApi(okHttpClientProvider.get(), backendBaseUrl());
  }

  private void putAfterLeadInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    injectors.put(com.welnezo.afterleadpage.AfterLeadPageFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.afterleadpage.AfterLeadPageFragment>) instance -> fragment -> {
          injectAbstractAs24Fragment(fragment);
          // The fragment and its presenter share this translations object.
          com.welnezo.afterleadpage.AfterLeadPageTranslations translations =
              new com.welnezo.afterleadpage.AfterLeadPageTranslations(new As24Translations(application));
          fragment.translations = translations;
          fragment.presenter = new com.welnezo.afterleadpage.AfterLeadPagePresenter(translations,
              new com.welnezo.afterleadpage.AfterLeadPageTracker(eventDispatcher()),
              new com.welnezo.afterleadpage.AfterLeadPageNavigator(new com.welnezo.core.utils.customtabs.CustomTabsHelper()));
          // The ad loader gets the cached AdManager and a targeting use case over a new listing
          // search API.
          fragment.adLoader = new com.welnezo.afterleadpage.ads.AfterLeadPageAdLoader(adManagerProvider.get(),
              new com.welnezo.afterleadpage.ads.GetAdTargetingUseCase(listingSearchApi()), schedulingStrategy);
        });
  }

  /** The survey of the after-lead page (V2) for a lead with [status]; its page is not in this build. */
  public com.welnezo.afterleadpage.impl.ui.AfterLeadPageViewModel afterLeadPageViewModel(
      com.welnezo.afterleadpage.api.AutomatchStatus status) {
    // A new view model per call. Its survey use case reads strings through the application
    // context.
    return new com.welnezo.afterleadpage.impl.ui.AfterLeadPageViewModel(
        new com.welnezo.afterleadpage.impl.usecase.SurveyUseCase(application,
            new com.welnezo.afterleadpage.impl.usecase.SurveyFeedbackProvider()),
        status, new com.welnezo.core.utils.customtabs.CustomTabsHelper(), eventDispatcher());
  }

  /** The recommendation push after a lead; the worker that runs it is not in this program. */
  public com.welnezo.recommendations.afterlead.AfterLeadRecommendationCreator afterLeadRecommendationCreator() {
    return new com.welnezo.recommendations.afterlead.AfterLeadRecommendationCreator(
        new com.welnezo.push.afterlead.AfterLeadNotificationBuilder(new com.welnezo.push.notifications.NotificationIntentBuilder()),
        recommendationClientProvider.get(), new com.welnezo.push.tracking.NotificationTracker(eventDispatcher()));
  }

  /** The push data of a saved search without results; the push handler is not in this program. */
  public com.welnezo.savedsearch.push.zeroresult.ZeroResultNotificationDataProvider zeroResultNotificationDataProvider() {
    return new com.welnezo.savedsearch.push.zeroresult.ZeroResultNotificationDataProvider(savedSearchRepository(),
        listingSearchApi(), as24Locale());
  }

  /**
   * Cached repository, handed to every repository built by lastSeenVehicleRepository().
   */
  private final Provider<com.welnezo.core.tracking.listing.TrackingDataRepository> trackingDataRepositoryProvider =
      DoubleCheck.provider((Provider<com.welnezo.core.tracking.listing.TrackingDataRepository>)
          com.welnezo.core.tracking.listing.TrackingDataRepository::new);

  /** The last-seen vehicle of the detail page; the detail page is not in this program. */
  public com.welnezo.utils.LastSeenVehicleRepository lastSeenVehicleRepository() {
    return new com.welnezo.detailpage.lastseen.LastSeenVehicleRepositoryImpl(listingSearchApi(),
        new com.welnezo.detailpage.lastseen.MetaDetailParameters(), throwableReporterProvider.get(),
        new com.welnezo.detailpage.lastseen.LastSeenSharedPrefs(), new com.google.gson.Gson(),
        new com.welnezo.utils.ResourceBasedBranding(application), eventDispatcher(), trackingDataRepositoryProvider.get(),
        new com.welnezo.tieredpricing.TieredPricingToggle(togglePreferences),
        new com.welnezo.superbranding.SuperBrandingToggle(togglePreferences));
  }

  // technical
  private com.welnezo.search.ui.components.technical.TechnicalDataComponent technicalDataComponent() {
    // One PreferencesHelperForAppSettings is shared by the power unit adapter and the view holder.
    As24Translations translations = new As24Translations(application);
    com.welnezo.core.persistency.preferences.PreferencesHelperForAppSettings appSettings =
        new com.welnezo.core.persistency.preferences.PreferencesHelperForAppSettings();
    return new com.welnezo.search.ui.components.technical.TechnicalDataComponent(
        new com.welnezo.search.ui.components.technical.adapter.TechnicalDataAdapter(chipGroupAdapterFactory(),
            key -> new com.welnezo.search.ui.components.technical.adapter.GovernmentBonusAdapter(key, singleOptionAdapterFactory(),
                new com.welnezo.evfeature.EVFiltersManager(featureStorage(), togglePreferences())),
            key -> new com.welnezo.search.ui.components.technical.adapter.AxlesCountAdapter(chipGroupAdapterFactory(),
                new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager(), key),
            new com.welnezo.search.ui.components.technical.adapter.PowerUnitAdapter(appSettings, translations),
            new com.welnezo.search.ui.components.technical.adapter.GrossWeightAdapter(
                new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager(), translations),
            translations),
        view -> new com.welnezo.search.ui.components.technical.TechnicalDataViewHolder(view,
            new com.welnezo.filterui.ui.showmoreless.ToggleComponent<>(sectionExpandState(), sectionToggleTranslations()),
            appSettings, translations, searchSectionTracker(), searchComponentsTracker()));
  }

  // price, leasing, colour, equipment, seller sections
  private com.welnezo.search.ui.components.pricepayment.PricePaymentComponent pricePaymentComponent() {
    // One parameter manager serves the range-chip and purchase adapters. One
    // FinanceSearchByRateConfig and one PurchaseFinancePrefs go to both the adapter and the view
    // holder. One CustomTabsHelper is passed both as a method reference and as an object.
    As24Translations translations = new As24Translations(application);
    com.welnezo.core.business.searchparameters.VehicleSearchParameterManager parameters =
        new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager();
    com.welnezo.search.ui.FinanceSearchByRateConfig financeByRate = new com.welnezo.search.ui.FinanceSearchByRateConfig();
    com.welnezo.filterui.ui.GeneralFilterTranslations filterTranslations = new com.welnezo.filterui.ui.GeneralFilterTranslations(translations);
    com.welnezo.search.ui.components.pricepayment.util.PurchaseFinancePrefs purchaseFinancePrefs =
        new com.welnezo.search.ui.components.pricepayment.util.PurchaseFinancePrefs();
    com.welnezo.core.utils.customtabs.CustomTabsHelper customTabsHelper = new com.welnezo.core.utils.customtabs.CustomTabsHelper();
    return new com.welnezo.search.ui.components.pricepayment.PricePaymentComponent(
        new com.welnezo.search.ui.components.pricepayment.PricePaymentAdapter(translations, as24Locale(), financeByRate,
            singleOptionAdapterFactory(),
            () -> new com.welnezo.search.ui.components.pricepayment.adapter.PurchaseFinanceAdapter(
                (from, to) -> new com.welnezo.filterui.ui.chipgroup.RangeChipAdapter(parameters, from, to),
                (from, to) -> new com.welnezo.search.ui.components.pricepayment.adapter.PurchaseAdapter(from, to, parameters),
                financeByRate, filterTranslations, purchaseFinancePrefs),
            key -> new com.welnezo.search.ui.components.pricepayment.adapter.PriceEvaluationAdapter(key, parameters, translations),
            new com.welnezo.core.leasing.LeasingFeatureToggle(), new com.welnezo.superdeal.SuperDealsFilterToggle(),
            new com.welnezo.core.ocs.OcsToggle(), new com.welnezo.experimentfeatures.excludeocs.ExcludeSmyleFeature()),
        view -> new com.welnezo.search.ui.components.pricepayment.PricePaymentViewHolder(view, translations,
            new com.welnezo.filterui.ui.showmoreless.ToggleComponent<>(sectionExpandState(), sectionToggleTranslations()),
            dialogOpenHelper(), new com.welnezo.superdeal.SuperDealsFilterToggle(),
            new com.welnezo.superdeal.tracking.SuperDealsTracker(eventDispatcher()), new com.welnezo.core.leasing.LeasingMarktToggle(),
            new com.welnezo.leasing.tracking.LeasingTracker(eventDispatcher()), filterTranslations, purchaseFinancePrefs,
            customTabsHelper::showCustomTab, sectionExpandState(), searchSectionTracker(), searchComponentsTracker(),
            new com.welnezo.core.config.features.SmyleAwarenessToggle(), customTabsHelper,
            new com.welnezo.search.tracking.smyle.SmyleSearchFilterTracker(eventDispatcher())));
  }

  private com.welnezo.search.ui.components.colorupholstery.ColorUpholsteryComponent colorUpholsteryComponent() {
    As24Translations translations = new As24Translations(application);
    return new com.welnezo.search.ui.components.colorupholstery.ColorUpholsteryComponent(
        new com.welnezo.search.ui.components.colorupholstery.adapter.ColorUpholsteryAdapter(chipGroupAdapterFactory(), translations),
        view -> new com.welnezo.search.ui.components.colorupholstery.ColorUpholsteryViewHolder(view, translations,
            new com.welnezo.filterui.ui.showmoreless.ToggleComponent<>(sectionExpandState(), sectionToggleTranslations()),
            new com.welnezo.search.ui.components.colorupholstery.utils.VehicleColorProvider(), sectionExpandState(),
            searchSectionTracker(), searchComponentsTracker()));
  }

  private com.welnezo.search.ui.components.equipment.EquipmentComponent equipmentComponent() {
    As24Translations translations = new As24Translations(application);
    return new com.welnezo.search.ui.components.equipment.EquipmentComponent(
        new com.welnezo.search.ui.components.equipment.adapter.EquipmentAdapter(
            new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager(), chipGroupAdapterFactory(), translations),
        view -> new com.welnezo.search.ui.components.equipment.EquipmentViewHolder(view, translations,
            new com.welnezo.search.ui.components.equipment.equipmentcontrolshelper.EquipmentControlsManagerImpl(),
            searchSectionTracker(), searchComponentsTracker()));
  }

  private com.welnezo.search.ui.components.sellercerts.SellerCertsComponent sellerCertsComponent() {
    As24Translations translations = new As24Translations(application);
    return new com.welnezo.search.ui.components.sellercerts.SellerCertsComponent(
        new com.welnezo.search.ui.components.sellercerts.adapter.SellerCertsAdapter(chipGroupAdapterFactory(),
            singleOptionAdapterFactory(), new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager(), translations),
        view -> new com.welnezo.search.ui.components.sellercerts.SellerCertsViewHolder(view, translations,
            new com.welnezo.filterui.ui.showmoreless.ToggleComponent<>(sectionExpandState(), sectionToggleTranslations()),
            sectionExpandState(), searchSectionTracker(), searchComponentsTracker()));
  }

  // basic data: the search mask's brand / model rows, chips, slider, engine capacity and version
  private com.welnezo.search.ui.components.basic.BasicDataComponent basicDataComponent() {
    // One parameter manager backs the range chips, the slider and the vehicle selection. The
    // adapter and the view holder each get their own VehicleSearchSelectionPreferences.
    As24Translations translations = new As24Translations(application);
    com.welnezo.core.business.searchparameters.VehicleSearchParameterManager manager =
        new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager();
    com.welnezo.filterui.ui.chipgroup.RangeChipAdapter.Factory ranges =
        (from, to) -> new com.welnezo.filterui.ui.chipgroup.RangeChipAdapter(manager, from, to);
    com.welnezo.filterui.ui.GeneralFilterTranslations filterTranslations = new com.welnezo.filterui.ui.GeneralFilterTranslations(translations);
    return new com.welnezo.search.ui.components.basic.BasicDataComponent(
        new com.welnezo.search.ui.components.basic.BasicDataAdapter(
            new com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.BodyTypeChipAdapter(chipGroupAdapterFactory(), translations),
            new com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.VehicleConditionsChipAdapter(chipGroupAdapterFactory(), translations),
            new com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.DoorsChipAdapter(ranges, translations),
            new com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.FirstRegistrationChipAdapter(ranges, translations,
                new com.welnezo.core.calendar.CalendarHelper()),
            new com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.MileageChipAdapter(ranges, translations),
            new com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.SeatsChipAdapter(ranges, translations),
            new com.welnezo.search.ui.components.basic.slider.BasicDataSliderAdapter(
                (from, to) -> new com.welnezo.filterui.ui.sliders.SliderAdapter(manager, from, to)),
            new com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionAdapter(manager,
                new com.welnezo.search.ui.components.basic.makemodel.VehicleSearchSelectionPreferences(), translations),
            translations, filterTranslations),
        view -> new com.welnezo.search.ui.components.basic.BasicDataViewHolder(view,
            new com.welnezo.search.ui.components.basic.BasicDataComponentTranslations(translations),
            new com.welnezo.search.ui.components.basic.chipcomponents.BasicDataChipComponent(
                new com.welnezo.search.ui.components.basic.chipcomponents.components.VehicleConditionBasicChipComponent(filterTranslations),
                new com.welnezo.search.ui.components.basic.chipcomponents.components.BodyTypeBasicChipComponent(filterTranslations),
                new com.welnezo.search.ui.components.basic.chipcomponents.components.FirstRegistrationBasicChipComponent(filterTranslations),
                new com.welnezo.search.ui.components.basic.chipcomponents.components.MileageBasicChipComponent(filterTranslations),
                new com.welnezo.search.ui.components.basic.chipcomponents.components.DoorsChipComponent(),
                new com.welnezo.search.ui.components.basic.chipcomponents.components.SeatsChipComponent()),
            new com.welnezo.search.ui.components.basic.slider.BasicDataSliderComponent(),
            new com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionComponent(
                new com.welnezo.search.ui.components.basic.makemodel.VehicleSearchSelectionPreferences(),
                new com.welnezo.search.ui.components.basic.makemodel.views.dialogs.BrandDialogCreator(
                    new com.welnezo.core.persistency.preferences.PreferencesHelperForSearches(), translations),
                new com.welnezo.search.ui.components.basic.makemodel.views.dialogs.ModelDialogCreator(translations)),
            new com.welnezo.search.ui.components.basic.EngineCapacityComponent(),
            sectionExpandState(),
            new com.welnezo.filterui.ui.showmoreless.ToggleComponent<>(sectionExpandState(), sectionToggleTranslations()),
            new com.welnezo.development.UnicornShepherd(), searchSectionTracker(), searchComponentsTracker()));
  }

  // make & model: the search mask's make-model section and its make and model screens
  private com.welnezo.search.ui.components.makemodel.MakeModelComponent makeModelComponent() {
    As24Translations translations = new As24Translations(application);
    return new com.welnezo.search.ui.components.makemodel.MakeModelComponent(
        new com.welnezo.search.ui.components.makemodel.MakeModelAdapter(
            new com.welnezo.search.ui.components.makemodel.views.makemodelview.component.MakeModelSelectionAdapter(translations)),
        view -> new com.welnezo.search.ui.components.makemodel.MakeModelViewHolder(view, translations, makeModelNavigator(),
            new com.welnezo.development.UnicornShepherd(), searchComponentsTracker(), throwableReporterProvider.get()));
  }

  /**
   * A new navigator per call over the shared navigator, so the make and model fragments each hold
   * their own.
   */
  private com.welnezo.search.ui.components.makemodel.navigator.MakeModelNavigator makeModelNavigator() {
    return new com.welnezo.search.ui.components.makemodel.navigator.MakeModelNavigatorImpl(navigator);
  }

  /**
   * The parameter manager and the brand selection updater are created once, when the constructor
   * fills the injector map. They are then shared by every make and model view model built during
   * the component's life.
   */
  private void putMakeModelInjectors(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors) {
    com.welnezo.core.business.searchparameters.VehicleSearchParameterManager parameters =
        new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager();
    com.welnezo.search.ui.components.makemodel.modelscreen.SearchBrandSelectionUpdaterImpl updater =
        new com.welnezo.search.ui.components.makemodel.modelscreen.SearchBrandSelectionUpdaterImpl();
    injectors.put(com.welnezo.search.ui.components.makemodel.makescreen.MakeFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.search.ui.components.makemodel.makescreen.MakeFragment>) instance -> fragment -> {
          injectAbstractAs24Fragment(fragment);
          fragment.contentsquareAnalytics = new com.welnezo.contentsquare.api.ContentsquareAnalytics();
          fragment.navigator = makeModelNavigator();
          fragment.makeModelTracking = new com.welnezo.search.ui.components.makemodel.MakeModelTrackingImpl(eventDispatcher());
          fragment.vmFactory = new VmInjectionFactory<>(() -> new com.welnezo.search.ui.components.makemodel.makescreen.MakeFragmentViewModel(
              new com.welnezo.search.ui.components.makemodel.makescreen.screen.MakeOptionsUseCaseImpl(
                  new com.welnezo.core.persistency.preferences.PreferencesHelperForSearches(),
                  new com.welnezo.core_compose.gridviewcomponent.GridViewItemMapper(), parameters, updater),
              makeModelNavigator()));
        });
    injectors.put(com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragment.class,
        () -> (AndroidInjector.Factory<com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragment>) instance -> fragment -> {
          injectAbstractAs24Fragment(fragment);
          // One formatter goes to both the fragment and its result count use case.
          com.welnezo.resultcount.ResultCountFormatter formatter = new com.welnezo.resultcount.ResultCountFormatter(new As24Translations(application));
          fragment.contentsquareAnalytics = new com.welnezo.contentsquare.api.ContentsquareAnalytics();
          fragment.navigator = makeModelNavigator();
          fragment.makeModelTracking = new com.welnezo.search.ui.components.makemodel.MakeModelTrackingImpl(eventDispatcher());
          fragment.resultCountFormatter = formatter;
          // An anonymous implementation that overrides nothing.
          fragment.resultCountPresenter = new com.welnezo.resultcount.contract.ResultCountContract.Presenter() { };
          fragment.vmFactory = new VmInjectionFactory<>(() -> new com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragmentViewModel(
              new com.welnezo.search.ui.components.makemodel.modelscreen.ModelOptionsUseCaseImpl(
                  new com.welnezo.search.ui.components.basic.makemodel.DialogModelItemsMapper(parameters), updater, parameters),
              new com.welnezo.search.ui.components.makemodel.modelscreen.button.ModelResultCountUseCaseImpl(
                  backendRetrofitProvider.get().create(com.welnezo.search.ui.components.makemodel.modelscreen.button.ResultCountApi.class),
                  updater, formatter)));
        });
  }

  // leasing section
  private com.welnezo.search.ui.components.leasing.LeasingComponent leasingComponent() {
    As24Translations translations = new As24Translations(application);
    // The adapter and the view holder factory share one translations object.
    return new com.welnezo.search.ui.components.leasing.LeasingComponent(
        new com.welnezo.search.ui.components.leasing.LeasingAdapter(translations,
            new com.welnezo.core.business.searchparameters.VehicleSearchParameterManager(), singleOptionAdapterFactory(),
            chipGroupAdapterFactory()),
        view -> new com.welnezo.search.ui.components.leasing.LeasingViewHolder(view,
            new com.welnezo.filterui.ui.showmoreless.ToggleComponent<>(sectionExpandState(), sectionToggleTranslations()),
            translations, searchComponentsTracker()));
  }
}
