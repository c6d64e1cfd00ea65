/*
 * Runs the app's single fragment container with a bottom bar and a drawer, and implements
 * Navigator so other code can switch, pop and go back. Bottom bar and drawer menu entries use
 * their list index as item id, which is how a tap finds its item. Top-level destinations clear the
 * whole back stack before replacing the fragment; other screens come through switchFragment,
 * optionally added to the back stack. The push opt-in banner and the shake listener are bound in
 * onResume and released in onPause.
 */
package com.welnezo.ui.activities

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Menu
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.welnezo.R
import com.welnezo.core.activity.AbstractAs24Activity
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.fragment.CustomBackPress
import com.welnezo.core.navigation.NavigationTarget
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.pushnotificationprompt.experiment.PushOptInBannerTask
import com.welnezo.development.DevelopmentFragment
import com.welnezo.development.configuration.DevelopmentModeConfiguration
import com.welnezo.development.tracking.TrackingLoggerShakeListener
import com.welnezo.home.HomeFragment
import com.welnezo.navigation.bottombar.BottomBarItem
import com.welnezo.navigation.bottombar.BottomBarProvider
import com.welnezo.navigation.draweritems.DrawerItem
import com.welnezo.navigation.draweritems.DrawerItemsProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Hosts the app's screens in one container, with the bottom bar and the left-hand drawer, and
 * moves between them for everyone who holds the [Navigator].
 */
class MainActivity : AbstractAs24Activity(), HasAndroidInjector, AbstractAs24Fragment.FragmentListener, Navigator {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var bottomBarProviders: Set<@JvmSuppressWildcards BottomBarProvider>

    @Inject
    lateinit var drawerItemsProvider: DrawerItemsProvider

    @Inject
    lateinit var pushOptInBannerTask: PushOptInBannerTask

    /**
     * Registered as a field because activity result launchers must be registered before the
     * activity starts. The permission result is not acted on here.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var bottomBar: BottomNavigationView
    private var bottomBarItems: List<BottomBarItem> = emptyList()
    private var drawerItems: List<DrawerItem> = emptyList()
    /**
     * Kept so showLastTopLevelFragment can rebuild the last bottom bar or drawer destination.
     */
    private var lastTopLevelTarget: NavigationTarget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawer_layout)
        bottomBar = findViewById(R.id.bottom_navigation)
        setUpBottomBar()
        setUpDrawer(findViewById(R.id.navigation_view))
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment that was shown.
        if (savedInstanceState == null) openTopLevel(NavigationTarget.Fragment { HomeFragment() })
        onBackPressedDispatcher.addCallback(this) {
            val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
            // The shown fragment gets the first say. Any result other than HANDLED, including a
            // fragment that does not implement CustomBackPress, falls through.
            if ((current as? CustomBackPress)?.onBackPressed() != CustomBackPress.BackPressState.HANDLED) {
                // The callback is disabled while re-dispatching, or it would receive the same
                // press again and loop. The press goes to the next enabled callback or the default
                // handling, and the callback is then re-enabled.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Bound on every resume and unbound in onPause, so the banner only acts while the activity
        // is in front.
        pushOptInBannerTask.bind(this, notificationPermissionLauncher)
        pushOptInBannerTask.subscribeToPushOptInBannerFlow()
        // The shake listener receives accelerometer readings at UI rate only while the activity is
        // resumed; onPause unregisters it.
        sensorManager.registerListener(trackingLoggerShakeListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        pushOptInBannerTask.unBind()
        sensorManager.unregisterListener(trackingLoggerShakeListener)
        super.onPause()
    }

    private fun setUpBottomBar() {
        // Only the first provider reporting itself active supplies items. With no active provider,
        // the bar stays empty and hidden.
        bottomBarItems = bottomBarProviders.firstOrNull { it.isActive() }?.items().orEmpty()
        bottomBarItems.forEachIndexed { index, item ->
            bottomBar.menu.add(Menu.NONE, index, index, item.label).setIcon(item.drawableRes)
        }
        bottomBar.isVisible = bottomBarItems.isNotEmpty()
        // The menu item id is the item's index in bottomBarItems, as set just above.
        bottomBar.setOnItemSelectedListener { menuItem ->
            openTopLevel(bottomBarItems[menuItem.itemId].target())
            true
        }
    }

    private fun setUpDrawer(navigationView: NavigationView) {
        drawerItems = drawerItemsProvider.items()
        drawerItems.forEachIndexed { index, item ->
            navigationView.menu.add(Menu.NONE, index, index, item.label).setIcon(item.drawableRes)
        }
        navigationView.setNavigationItemSelectedListener { menuItem ->
            drawerLayout.closeDrawers()
            val item = drawerItems[menuItem.itemId]
            // A drawer item may handle the tap itself. Only when onSelectCustomAction returns
            // false is its target opened as a top-level screen.
            if (!item.onSelectCustomAction(this)) openTopLevel(item.target())
            true
        }
    }

    private fun openTopLevel(target: NavigationTarget) {
        lastTopLevelTarget = target
        // Pops every back stack entry so a top-level screen never sits above older screens. It
        // then replaces the container without adding a back stack entry.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        switchFragment(target.resolve())
    }

    override fun switchFragment(fragment: Fragment, addToBackStack: Boolean) {
        // The fragment's class name is used as its tag.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, fragment.javaClass.name)
            .apply { if (addToBackStack) addToBackStack(null) }
            .commit()
    }

    override fun goBack() {
        // Goes through the dispatcher, so the back callback from onCreate and the current fragment
        // get their say.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun showLastTopLevelFragment() {
        // Does nothing until a first top-level screen has been opened.
        lastTopLevelTarget?.let(::openTopLevel)
    }

    override fun popExplicitNumberOfFragmentsFromBackStack(count: Int) {
        // Enqueues count separate pops, each removing the top entry. A zero or negative count pops
        // nothing.
        repeat(count) { supportFragmentManager.popBackStack() }
    }

    override fun popFromBackStack() {
        supportFragmentManager.popBackStack()
    }

    override fun openLeftHandDrawer() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun handleBottomBarVisibility(visible: Boolean) {
        // Never shows the bar when no items were loaded, whatever the caller asks.
        bottomBar.isVisible = visible && bottomBarItems.isNotEmpty()
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @Inject
    lateinit var developmentModeConfiguration: DevelopmentModeConfiguration

    /** Opens the list of developer screens, in development mode only. */
    fun openDevelopmentScreens() {
        // The developer screen is added to the back stack, so back returns to the previous screen.
        if (developmentModeConfiguration.isActive()) switchFragment(DevelopmentFragment(), true)
    }

    @Inject
    lateinit var trackingLoggerShakeListener: TrackingLoggerShakeListener

    /**
     * Lazy, so the system service is looked up on first use in onResume.
     */
    private val sensorManager by lazy { getSystemService(SENSOR_SERVICE) as SensorManager }
}
