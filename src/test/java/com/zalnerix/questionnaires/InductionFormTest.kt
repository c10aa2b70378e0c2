/*
 * Logs a member in from MainActivity, answers or skips the induction form, and checks which
 * activity is started next and what the stub server stored. logIn pauses the Choreographer, so
 * from then on frames run only when the local settle advances the main looper's clock; tearDown
 * must unpause it and stop Koin and the server so the next test starts clean. find does a
 * depth-first walk over shown views, and get queries the server over HTTP to read back the stored
 * answers.
 */
package com.zalnerix.questionnaires

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.R
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The induction form from the app's start: a member whose center runs the onboarding and who
 * hasn't answered it logs in, fills in the form (InductionFormFragment in the login graph's
 * induction_graph), and the assistant (BraveVanActivity) opens with their tasks.
 */
@Config(qualifiers = "w411dp-h1600dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class InductionFormTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
    }

    @After
    fun tearDown() {
        // Undoes the pause set in logIn; a test that fails before logIn leaves it unpaused anyway.
        ShadowChoreographer.setPaused(false)
        // Clears the dependency-injection context the app started, so the next test's application
        // can start its own.
        stopKoin()
        server.stop()
    }

    /** Steps the clock a frame at a time (the form's spinner animates for ever) until [done]. */
    private fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }) {
        // Times out silently: with the default done, which never returns true, the loop simply
        // runs for the whole timeout.
        val end = System.currentTimeMillis() + timeoutMs
        do {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            // The check runs after each 16 ms frame, so a state reached in one frame is seen at
            // once.
            if (done()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    private fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
        // Only shown views match, so hidden copies of a label or button are skipped; the first
        // match in pre-order wins.
        if (root.isShown && type.isInstance(root) && test(type.cast(root)!!)) return type.cast(root)
        // Children are searched in index order and the first non-null hit returns at once.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, test)?.let { return it }
        return null
    }

    /**
     * Matching on TextView text also finds buttons, since Button and CustomButton subclass
     * TextView.
     */
    private fun button(activity: Activity, text: String) =
        find(activity.window.decorView, View::class.java) { it is android.widget.TextView && it.text.toString() == text }

    /** Launches the app as Android does and logs in on its login screen. */
    private fun logIn(email: String, password: String): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppHost.online()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Pausing after setup lets the endlessly animating spinner advance only one frame per
        // settle step instead of keeping the looper busy.
        ShadowChoreographer.setPaused(true)
        settle { activity.findViewById<View>(R.id.et_login_username) != null }
        activity.findViewById<EditText>(R.id.et_login_username).setText(email)
        activity.findViewById<EditText>(R.id.et_login_password).setText(password)
        find(activity.window.decorView, CustomButton::class.java) { it.text.toString() == activity.getString(R.string.btn_txt_login) }!!.performClick()
        // A shown radio button marks that the form's first question has arrived after the login.
        settle { find(activity.window.decorView, RadioButton::class.java) != null }
        return activity
    }

    private fun get(path: String): Pair<Int, String> {
        // Talks to the stub server directly, bypassing the app, to read what the app sent.
        val connection = URL("http://127.0.0.1:${AppHost.PORT}$path").openConnection() as HttpURLConnection
        val token = AppHost.loginToken("fay@example.com", "fay-pass-6")
        connection.setRequestProperty("Authorization", "Bearer $token")
        val code = connection.responseCode
        // Bodies of error responses come from the error stream; a missing stream gives an empty
        // body.
        return code to ((if (code < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText() ?: "")
    }

    @Test
    fun theFilledFormOpensTheAssistantWithTheTasks() {
        val activity = logIn("fay@example.com", "fay-pass-6")
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome!", "Let's start", "Have you trained in a gym before?")))
        val next = find(activity.window.decorView, CustomButton::class.java) { it.text.toString() == "Continue" }!!
        // Continue stays disabled until the required question has an answer.
        assertFalse("a required question is unanswered", next.isEnabled)

        find(activity.window.decorView, RadioButton::class.java) { it.text.toString() == "No" }!!.performClick()
        settle { next.isEnabled }
        next.performClick()
        // peek leaves the intent queued, so the next line can still take it.
        settle { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.zalnerix.bravevan.ui.activities.BraveVanActivity", started.component?.className)
        @Suppress("DEPRECATION")
        val config = started.extras!!.getParcelable<BraveVanConfigData>("inductionConfigData")!!
        assertTrue(config.isFromInduction)
        assertEquals(listOf("Meet your trainer"), config.steps!!.map { it.name })
        // The answers posted by the form are now stored on the server under questionnaire 70.
        assertTrue(get("/members/questionnaires/70/answers").second.contains("701-2"))
    }

    @Test
    fun skippingTheFormGoesHomeWithNothingSent() {
        val activity = logIn("fay@example.com", "fay-pass-6")
        button(activity, "Skip survey")!!.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
        // Skipping posts nothing, so the server has no answers for questionnaire 70 and replies
        // 404.
        assertEquals(404, get("/members/questionnaires/70/answers").first)
    }
}
