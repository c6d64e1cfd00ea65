/*
 * Dagger module that wires the development tooling: tracking-log configuration state, the debug
 * events recorder, the shake listener that opens the event logger, and the debug tracking event
 * logger. It also pulls in ScreensModule's settings screens. One
 * TrackingLogConfigurationStateMediator instance serves both the receiver and the updater
 * interfaces. The recorder implementation is likewise shared between its concrete type and its
 * interface.
 */
package com.welnezo.development

import android.app.Application
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.tracking.gatagmanager.GADataLayerBuilder
import com.welnezo.core.tracking.tagmanager.DataLayerBuilder
import com.welnezo.development.configuration.DevelopmentModeConfiguration
import com.welnezo.development.configuration.ui.TrackingLogConfiguration
import com.welnezo.development.configuration.ui.TrackingLogConfigurationStateMediator
import com.welnezo.development.configuration.ui.TrackingLogConfigurationStateReceiver
import com.welnezo.development.configuration.ui.TrackingLogConfigurationStateUpdater
import com.welnezo.development.tracking.DebugEventLoggerSetting
import com.welnezo.development.tracking.DebugEventsRecorder
import com.welnezo.development.tracking.DebugEventsRecorderImpl
import com.welnezo.development.tracking.DebugTrackingEventLogger
import com.welnezo.development.tracking.DebugTrackingEventLoggerImpl
import com.welnezo.development.tracking.ToEventLoggerNavigator
import com.welnezo.development.tracking.TrackingLoggerShakeListener
import com.welnezo.development.tracking.TrackingLoggerShakeListenerImpl
import com.welnezo.feature_toggle.api.TogglePreferences
import dagger.Module
import dagger.Provides
import javax.inject.Inject
import javax.inject.Singleton

@Module(
    includes = [
        ScreensModule::class
    ]
)
class DevelopmentModule {

    @Provides
    @Singleton
    internal fun provideTrackingLogConfigurationStateMediator(): TrackingLogConfigurationStateMediator =
        TrackingLogConfigurationStateMediator()

    /**
     * Exposes the mediator under its receiver type. The scope comes from the mediator binding, not
     * from this method.
     */
    @Provides
    internal fun provideTrackingLogConfigurationStateReceiver(
        provider: TrackingLogConfigurationStateMediator
    ): TrackingLogConfigurationStateReceiver = provider

    @Provides
    internal fun provideTrackingLogConfigurationStateUpdater(
        provider: TrackingLogConfigurationStateMediator
    ): TrackingLogConfigurationStateUpdater = provider

    /**
     * Built once per component from the toggle preferences.
     */
    @Provides
    @Singleton
    fun provideDevelopmentModeConfiguration(
        togglePreferences: TogglePreferences
    ): DevelopmentModeConfiguration =
        DevelopmentModeConfiguration(
            togglePreferences
        )

    /**
     * Scoped on the concrete DebugEventsRecorderImpl so that everything recording debug events
     * shares one recorder. The application is passed as its context.
     */
    @Provides
    @Singleton
    internal fun provideTrackingLogger(
        trackingLogConfiguration: TrackingLogConfiguration,
        application: Application,
        dataLayerBuilder: DataLayerBuilder,
        gaDataLayerBuilder: GADataLayerBuilder
    ): DebugEventsRecorderImpl = DebugEventsRecorderImpl(
        configuration = trackingLogConfiguration,
        context = application,
        dataLayerBuilder = dataLayerBuilder,
        gaDataLayerBuilder = gaDataLayerBuilder
    )

    /**
     * Unscoped alias that returns the singleton implementation, so injecting DebugEventsRecorder
     * and DebugEventsRecorderImpl yields the same object.
     */
    @Provides
    internal fun provideDebugEventsRecorder(
        impl: DebugEventsRecorderImpl
    ): DebugEventsRecorder = impl

    /**
     * The listener gets the receiver side of the shared mediator together with the configuration,
     * navigator, logger setting and external coroutine scope.
     */
    @Provides
    @Singleton
    internal fun provideTrackingLoggerShakeListener(
        toEventLoggerNavigator: ToEventLoggerNavigator,
        trackingLogConfiguration: TrackingLogConfiguration,
        trackingLogConfigurationStateReceiver: TrackingLogConfigurationStateReceiver,
        debugEventLoggerSetting: DebugEventLoggerSetting,
        externalScope: ExternalScope
    ): TrackingLoggerShakeListener = TrackingLoggerShakeListenerImpl(
        toEventLoggerNavigator = toEventLoggerNavigator,
        trackingLogConfigurationStateReceiver = trackingLogConfigurationStateReceiver,
        trackingLogConfiguration = trackingLogConfiguration,
        debugEventLoggerSetting = debugEventLoggerSetting,
        externalScope = externalScope
    )

    @Provides
    @Singleton
    internal fun provideDebugTrackingEventLogger(
        setting: DebugEventLoggerSetting
    ): DebugTrackingEventLogger =
        DebugTrackingEventLoggerImpl(
            debugEventLoggerSetting = setting
        )

    /**
     * Collects every SettingsScreen contributed to the Set multibinding, such as the screens from
     * ScreensModule. Data-class equality compares that set.
     */
    data class Screens @Inject constructor(val items: Set<SettingsScreen>)
}
