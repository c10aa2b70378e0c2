/*
 * Tests the hand-entered weight form: log in, open it through its launcher, fill in weight and
 * height, and press save. The test then reads the server's stored weighings with its own HTTP call
 * to check what was sent. A valid entry is stored and the weighing history opens next. A weight
 * out of range sets an error only on the weight field, and the stored history stays byte-for-byte
 * the same.
 */
package app.healthtest

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation5.ManualRegisterWeightLauncher
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.android.material.textfield.TextInputLayout
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import com.zalnerix.health.ui.activities.WeightHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * A weighing entered by hand, from the profile's "register a weight" entry: the form checks its
 * values, the server stores the weighing, and the weighing history opens.
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class ManualWeightTest {

    private lateinit var server: StubServer
    private var scenario: ActivityScenario<Activity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Set by logIn and reused by history(); calling history() before logIn throws because the
     * property is uninitialized.
     */
    private lateinit var token: String

    private fun logIn() {
        token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        AppHost.keepToken(token, 101)
        AppHost.loadSettings()
    }

    /** The member's weighings as the server holds them. */
    private fun history(): String {
        // A direct GET with the same bearer token, bypassing the app, so the check sees what the
        // server holds and not what the app cached.
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/members/health/weights").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.bufferedReader().readText()
    }

    private fun launch(): Activity {
        ManualRegisterWeightLauncher(context).invoke()
        val intent = shadowOf(context as Application).nextStartedActivity
        // Checks that the launcher targets the form before the test starts it.
        assertEquals(ManualRegisterWeightActivity::class.java.name, intent.component!!.className)
        scenario = ActivityScenario.launch(intent)
        val activity = AppHost.activityOf(scenario!!)
        AppHost.settle(300)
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
    fun aWeighingEnteredByHandJoinsTheHistory() {
        logIn()
        val activity = launch()
        activity.findViewById<EditText>(R.id.et_health_weight_information).setText("74.6")
        activity.findViewById<EditText>(R.id.et_height_internacional_information).setText("176")
        activity.findViewById<android.view.View>(R.id.btn_save_weight).performClick()
        // Polls the server until the new weight shows up in the raw body.
        AppHost.settle { "74.6" in history() }
        // Kept as entered by hand (type 5, which the history may delete), its BMI from the weight and height.
        val saved = Regex("\\{[^{}]*\"weight\":74.6[^{}]*\\}").find(history())!!.value
        assertTrue(saved, "\"weighingType\":5" in saved && "\"imc\":24.1" in saved && "T00:00:00" !in saved)
        AppHost.settle(300)
        // After saving, the next started activity must be the weighing history.
        val next = shadowOf(context as Application).nextStartedActivity
        assertNotNull(next)
        assertEquals(WeightHistoryActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aWeightOutOfRangeIsNotSent() {
        logIn()
        // Taken before the attempt, so any stored change shows up as a different body.
        val before = history()
        val activity = launch()
        activity.findViewById<EditText>(R.id.et_health_weight_information).setText("500")
        activity.findViewById<EditText>(R.id.et_height_internacional_information).setText("176")
        activity.findViewById<android.view.View>(R.id.btn_save_weight).performClick()
        AppHost.settle(500)
        val error = activity.findViewById<TextInputLayout>(R.id.weight_layout).error
        // 500 is above the 300 limit; the message is built with "20" and "300" as its bounds.
        assertEquals(activity.getString(R.string.txt_incorrect_value, "20", "300"), error.toString())
        // 176 is a valid height, so only the weight field has an error.
        assertNull(activity.findViewById<TextInputLayout>(R.id.height_layout).error)
        assertEquals(before, history())
    }
}
