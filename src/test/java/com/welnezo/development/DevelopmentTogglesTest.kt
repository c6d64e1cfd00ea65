/*
 * Checks the dev tools list of development toggles and the shake gesture. After event collection
 * is turned on, shaking the device from the home screen opens the event log, which then holds a
 * recorded screen view.
 */
package com.welnezo.development

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.welnezo.AppLauncher
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.development.tracking.EventLoggingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class DevelopmentTogglesTest {

    @Test
    fun devToolsListTheDevelopmentTogglesAndTheSwitchedCollectionLetsAShakeOpenTheRecordedLog() {
        // The accelerometer is added before launch, and the shake readings below are sent to
        // listeners of this same sensor.
        val sensors = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val main = AppLauncher.launch()
        UserSettingsRepository().setConsent(true)
        enableDevelopmentMode()
        val list = (main.openDevelopmentScreen("Dev Tools").requireView() as ViewGroup).getChildAt(0) as ViewGroup
        val switches = (0 until list.childCount).map { list.getChildAt(it) as SwitchCompat }
        assertEquals(
            listOf("Development mode", "Collect tracked events into the event log", "Collect debug events"),
            switches.map { it.text.toString() })
        // Only development mode is on after enableDevelopmentMode, and both collection switches
        // start off.
        assertEquals(listOf(true, false, false), switches.map { it.isChecked })

        switches[1].performClick()
        main.showLastTopLevelFragment()
        var shakes = 0L
        // Sends up to 50 strong x-axis readings with rising timestamps 1 to 50, idling and
        // sleeping between them, and stops as soon as the event log is on screen.
        while (main.current() !is EventLoggingFragment && shakes++ < 50) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(30f, 0f, 0f)).setTimestamp(shakes).build())
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Collection was switched on before the home screen was shown again, so its screen view is
        // in the log.
        assertTrue((main.current() as EventLoggingFragment).eventAdapter.events.any { it.title == "screenView" })
    }
}
