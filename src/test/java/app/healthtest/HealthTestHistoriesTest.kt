/*
 * Opens the strength, measurements and blood pressure screens as HealthTestLauncher does and
 * checks what they show from the stub server's data. It covers a member with tests, one without,
 * and one whose stored id belongs to someone else. Each test logs in and loads settings first.
 * launch then takes the intent the launcher started and runs it in scenario. Lists are read after
 * AppHost.settle reaches an item count and a fixed settle. tearDown closes the scenario before
 * stopping Koin and the server.
 */
package app.healthtest

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation5.HealthTestLauncher
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayout
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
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
import org.robolectric.shadows.ShadowToast
import preferences.LoginPreferences
import stubserver.StubServer

/**
 * The 1RM strength, measurements and blood pressure histories, opened as the profile's
 * health-test launcher opens them (HealthTestActivity with the test's arguments).
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class HealthTestHistoriesTest {

    private lateinit var server: StubServer
    private var scenario: ActivityScenario<Activity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Settings are loaded right after the login, as after the app's own login, before any screen
     * opens.
     */
    private fun logIn(email: String, password: String) {
        AppHost.logIn(email, password)
        AppHost.loadSettings()
    }

    /**
     * Takes and removes the launcher's started intent, so each call launches the intent of its own
     * invoke.
     */
    private fun launch(type: ProfileTabCustomizationType): Activity {
        HealthTestLauncher(context).invoke(HealthTestArguments(typeHealthTest = type))
        scenario = ActivityScenario.launch(shadowOf(context as Application).nextStartedActivity)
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
        // stopKoin closes the global Koin context, so no definitions carry over to the next test.
        stopKoin()
        server.stop()
    }

    @Test
    fun strengthHistoryByMuscleGroup() {
        logIn("ana@example.com", "ana-pass-1")
        val activity = launch(ProfileTabCustomizationType.ONE_RM_TEST)
        val list = activity.findViewById<RecyclerView>(R.id.rv_strength_info)
        // The alphabetically first group opens: Chest, one test.
        AppHost.settle { list.adapter?.itemCount == 2 }
        AppHost.settle(300)
        var texts = AppHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.txt_strength_title) in texts)
        assertTrue(texts.toString(), "Weight 60 kg" in texts)
        // The Legs tab shows that group's two tests, newest first.
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout_strength)
        tabs.getTabAt(1)!!.select()
        AppHost.settle { list.adapter?.itemCount == 3 }
        AppHost.settle(300)
        texts = AppHost.texts(activity)
        assertTrue(texts.toString(), "Weight 85 kg" in texts)
        // No repetitions table is open before any tap, so its %1RM header is absent.
        assertFalse(texts.toString(), "%1RM" in texts)
        // Tapping the newest opens its repetitions table.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppHost.settle(300)
        texts = AppHost.texts(activity)
        // Exactly one table opens: the tapped row's, at position 1 just after the header, which is
        // the newest test.
        assertEquals(texts.toString(), 1, texts.count { it == "%1RM" })
        assertTrue(texts.toString(), "94" in texts)
    }

    @Test
    fun noStrengthTestsShowsTheEmptyHeader() {
        // A member without tests: the server's empty list leaves the screen with its header and
        // the no-data text.
        logIn("ben@example.com", "ben-pass-2")
        val activity = launch(ProfileTabCustomizationType.ONE_RM_TEST)
        val list = activity.findViewById<RecyclerView>(R.id.rv_strength_info)
        AppHost.settle { list.adapter != null }
        AppHost.settle(300)
        // Only the header row: with no tests the adapter is still set but holds no test rows.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(activity.getString(R.string.txt_health_test_not_data) in AppHost.texts(activity))
    }

    @Test
    fun measurementsByPerimeter() {
        logIn("ana@example.com", "ana-pass-1")
        val activity = launch(ProfileTabCustomizationType.MEASUREMENTS)
        val list = activity.findViewById<RecyclerView>(R.id.rv_measurements_info)
        // The first perimeter the member has opens: the waist, two measurements.
        AppHost.settle { list.adapter?.itemCount == 3 }
        AppHost.settle(300)
        var texts = AppHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.txt_measurements_title) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.txt_measurement_waist) in texts)
        // Either decimal separator is accepted, since the number's format follows the device
        // locale.
        assertTrue(texts.toString(), texts.any { it.startsWith("81.5 ") || it.startsWith("81,5 ") })
        // The arm's tab shows its one measurement.
        activity.findViewById<TabLayout>(R.id.tab_layout_measurements).getTabAt(1)!!.select()
        AppHost.settle { list.adapter?.itemCount == 2 }
        AppHost.settle(300)
        texts = AppHost.texts(activity)
        assertTrue(texts.toString(), texts.any { it.startsWith("34.5 ") || it.startsWith("34,5 ") })
        // The waist's value is gone, so the tab replaces the list's rows rather than adding to
        // them.
        assertFalse(texts.toString(), texts.any { it.startsWith("81.5 ") || it.startsWith("81,5 ") })
    }

    @Test
    fun bloodPressureReadingsWithTheirAverages() {
        logIn("ana@example.com", "ana-pass-1")
        val activity = launch(ProfileTabCustomizationType.BLOOD_PRESSURE)
        val list = activity.findViewById<RecyclerView>(R.id.rv_blood_pressure_test)
        AppHost.settle { list.adapter?.itemCount == 3 }
        AppHost.settle(300)
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.txt_blood_pressure_title) in texts)
        // The averages of the two readings, the newest first with its resting heart rate.
        assertTrue(texts.toString(), listOf("123", "81", "68").all { it in texts })
        assertEquals(activity.getString(R.string.txt_fcr_label, "61"), texts.first { it.startsWith("Resting") })
        // Tapping a reading opens the categories' table.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppHost.settle(300)
        assertTrue(AppHost.texts(activity).toString(), "Optimal" in AppHost.texts(activity))
    }

    @Test
    fun refusedBloodPressureReadingsShowTheError() {
        // Another member's id stored: the server refuses, the screen shows the error and no list.
        logIn("ana@example.com", "ana-pass-1")
        val prefs = LoginPreferences(context)
        // Overwrites the user id the login stored with 102 while the token stays member 101's; the
        // server refuses the request made for 102.
        prefs.sharedPreferences.edit().putInt(prefs.userIdKey, 102).commit()
        val activity = launch(ProfileTabCustomizationType.BLOOD_PRESSURE)
        val list = activity.findViewById<RecyclerView>(R.id.rv_blood_pressure_test)
        // Waits on the toast, not on the list, since the refused load never sets an adapter.
        AppHost.settle { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(null, list.adapter)
    }
}
