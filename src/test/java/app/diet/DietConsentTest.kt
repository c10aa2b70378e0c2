package app.diet

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.center.CenterViewModel
import app.navigation2.DietDayClickHandler
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The diet's data-protection consent: a member whose diet waits on it opens the diet from the
 * center tab's diet tile, is asked for the consent (the server's 6006), accepts it, and sees the
 * day's diet; cancelling (its label in the primary colour) closes the diet.
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class DietConsentTest {

    private lateinit var server: StubServer
    private var scenario: ActivityScenario<Activity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ben@example.com", "ben-pass-2")
        AppHost.loadSettings()
    }

    @After
    fun tearDown() {
        scenario?.close()
        stopKoin()
        server.stop()
    }

    private fun launchDiet(): Activity {
        // Ben's center offers diets: the tile's fetch gives today's diet day.
        val center = getKoin().get<CenterViewModel>()
        runBlocking { center.fetchDiet() }
        DietDayClickHandler(context, center).invoke(center.uiFlow.value.dietData!!)
        scenario = ActivityScenario.launch(shadowOf(context as Application).nextStartedActivity)
        val activity = AppHost.activityOf(scenario!!)
        return activity
    }

    @Test
    fun acceptingTheConsentShowsTheDiet() {
        val activity = launchDiet()
        val mustAccept = activity.getString(R.string.txt_you_must_accept_lopd)
        AppHost.settle { mustAccept in AppHost.texts(activity) }
        assertTrue(AppHost.texts(activity).toString(), AppHost.texts(activity).any { it.startsWith("To create your diet") })
        activity.findViewById<android.view.View>(R.id.btn_diet_lopd_accept).performClick()
        AppHost.settle { "Oat porridge" in AppHost.texts(activity) }
        assertTrue(AppHost.texts(activity).toString(), "Oat porridge" in AppHost.texts(activity))
    }

    @Test
    fun cancellingTheConsentClosesTheDiet() {
        val activity = launchDiet()
        AppHost.settle { activity.findViewById<android.view.View>(R.id.btn_diet_lopd_cancel) != null }
        val cancel = activity.findViewById<android.widget.Button>(R.id.btn_diet_lopd_cancel)
        // Its label shows on the page: the primary colour, not the white of accept's label.
        assertEquals(activity.getColor(R.color.corporate_color), cancel.currentTextColor)
        cancel.performClick()
        AppHost.settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
