package app.healthtest

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation5.HealthTestLauncher
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.LoginPreferences
import stubserver.StubServer

/**
 * The Cooper test history as the profile's launcher opens it (HealthTestActivity with the
 * COOPER_TEST arguments), logged in as the seed's first member: the chart card, one row a test
 * with its distance, the legend table on tap, and the info snackbar until it is closed.
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class CooperTestTest {

    private lateinit var server: StubServer
    private var scenario: ActivityScenario<Activity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun logIn(email: String, password: String, userId: Int) {
        val token = AppHost.loginToken(email, password)
        val prefs = LoginPreferences(context)
        prefs.sharedPreferences.edit().putString(prefs.tokenKey, token).putInt(prefs.userIdKey, userId).commit()
        AppHost.loadSettings()
    }

    /** Starts the test screen the way the profile's health-test entry does. */
    private fun launchCooper(): Activity {
        HealthTestLauncher(context).invoke(HealthTestArguments(typeHealthTest = ProfileTabCustomizationType.COOPER_TEST))
        val intent = shadowOf(context as Application).nextStartedActivity
        assertEquals(HealthTestActivity::class.java.name, intent.component!!.className)
        scenario = ActivityScenario.launch(intent)
        val activity = AppHost.activityOf(scenario!!)
        return activity
    }

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() {
        scenario?.close()
        stopKoin()
        server.stop()
    }

    @Test
    fun cooperHistoryFromTheServer() {
        logIn("ana@example.com", "ana-pass-1", 101)
        val activity = launchCooper()
        val list = activity.findViewById<RecyclerView>(R.id.rv_cooper_test)
        AppHost.settle { list.adapter?.itemCount == 3 }
        AppHost.settle(500)
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), "Cooper test" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("2250") })
        assertTrue(texts.toString(), texts.any { it.startsWith("2410") })
        // The info snackbar shows the test's explanation until closed.
        assertTrue(texts.toString(), activity.getString(R.string.txt_explanation_cooper_test) in texts)
        // Its close button: the secondary (white) text on the corporate colour.
        assertEquals(activity.getColor(R.color.white), (activity as HealthTestActivity).binding.snackbarHealthTest.closeButton.currentTextColor)

        // Tapping a row opens its legend table.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        AppHost.settle(300)
        assertTrue(AppHost.texts(activity).toString(), "Excellent" in AppHost.texts(activity))
    }

    @Test
    fun anotherMembersHistoryIsRefused() {
        // Logged in as member 101 but with another member's id stored: the server refuses and
        // the screen shows no list.
        logIn("ana@example.com", "ana-pass-1", 101)
        val prefs = LoginPreferences(context)
        prefs.sharedPreferences.edit().putInt(prefs.userIdKey, 102).commit()
        val activity = launchCooper()
        val list = activity.findViewById<RecyclerView>(R.id.rv_cooper_test)
        AppHost.settle(1500)
        assertEquals(null, list.adapter)
        assertFalse(AppHost.texts(activity).any { it.startsWith("2250") })
    }
}
