/*
 * Checks where the home screen's show-more recommendations tile navigates when tapped. tapTile
 * builds the tile from the real last-viewed-vehicle preference, a Retrofit recommendation client
 * pointed at the stub, and a navigator that records each destination in a queue. Tapping runs the
 * tile's action, and the test then waits for the first recorded entry. The single test taps twice:
 * first with only a last viewed vehicle stored, then after a recommendation has been posted to the
 * stub.
 */
package com.welnezo.recommendations.widget

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.welnezo.core.history.LastViewedVehicleSharedPreference
import com.welnezo.core.recommendations.RecommendationApi
import com.welnezo.core.recommendations.RecommendationClient
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.tracking.tagmanager.HOME_RECOMMENDATIONS
import com.welnezo.navigation.crossmodule.ToRecommendationsNavigator
import com.welnezo.stubs.BackendStub
import com.welnezo.utils.ResourceHelper
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class ShowMoreRecommendationsTileTest {

    /**
     * Started when the test instance is built and stopped in stop, so each test method gets its
     * own stub.
     */
    private val backend = BackendStub.start(BackendStub.DEFAULT_PORT)
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A blocking queue, because the navigator may be reached from the io scheduler thread; the
     * test waits on it with poll.
     */
    private val opened = LinkedBlockingQueue<String>()

    @After
    fun stop() = backend.stop()

    private fun tapTile(): String {
        val navigator = object : ToRecommendationsNavigator {
            override fun navigateToRecommendationsUserBased(fromScreen: FromScreen) {
                opened += "user ${fromScreen.value}"
            }

            override fun navigateToRecommendationsVehicleBased(vehicle: String, fromScreen: FromScreen) {
                opened += "vehicle $vehicle ${fromScreen.value}"
            }
        }
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(RecommendationApi::class.java)
        // Work runs on io, and trampoline delivers results on the emitting thread, so no main
        // looper is needed for the navigator call.
        val scheduling = object : SchedulingStrategy {
            override fun getExecutor() = Schedulers.io()
            override fun getNotifier() = Schedulers.trampoline()
        }
        // The trailing () invokes the tile object to produce the tile that is shown.
        val tile = ShowMoreRecommendationsTile(
            LastViewedVehicleSharedPreference(context), navigator, ResourceHelper(context),
            RecommendationClient(api), scheduling
        )()
        // The label comes from the real resources, so it is the German text.
        assertEquals("Mehr anzeigen", tile.label)
        tile.action()
        // Waits up to five seconds; if no navigation happens, poll returns null and the non-null
        // assertion fails the test.
        return opened.poll(5, TimeUnit.SECONDS)!!
    }

    @Test
    fun opensUserBasedRecommendationsWhenTheVisitorHasSomeElseThoseOfTheLastViewedVehicle() {
        // Stores guid-7 under the key the last-viewed preference reads. The stub holds no
        // recommendations yet, so the tile opens the vehicle-based screen.
        context.getSharedPreferences("as24.preferences.history", Context.MODE_PRIVATE).edit()
            .putString("last_viewed_vehicle", "guid-7").commit()
        assertEquals("vehicle guid-7 ${HOME_RECOMMENDATIONS.value}", tapTile())

        // Posts a recommendation to the stub, so the visitor now has user-based recommendations.
        val request = Request.Builder().url("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/recommendations")
            .post("""{"title":"Golf","price":9000}""".toRequestBody()).build()
        OkHttpClient().newCall(request).execute().close()
        // With a recommendation present, the tile opens the user-based screen instead of the
        // stored vehicle's.
        assertEquals("user ${HOME_RECOMMENDATIONS.value}", tapTile())
    }
}
