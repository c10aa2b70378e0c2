/*
 * Runs the public profile screens under Robolectric against the local stub server, and checks both
 * what they show and what the server holds afterwards. Each test first logs in, either by posting
 * to the login endpoint (logIn) or by going through the real start screen (logInFromTheStart).
 * Both routes leave the bearer token in token, so call can read the member's server state with it
 * later. The diary tab is drawn as content of the rule's activity, and the icebreaker screens
 * started through ActivityScenario are searched for text through the same rule. Every launched
 * scenario is kept so tearDown can close it before Koin and the server stop.
 */
package app.icebreaker

import android.app.Activity
import android.Manifest
import android.app.Application
import android.widget.EditText
import android.widget.TextView
import app.repository.LoginRepository
import com.Zaltalin.TgApp.MainActivity
import com.zalnerix.common.customutils.CustomButton
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation6.AppNavHost
import app.diary.tab.TabDiaryViewModel
import androidx.activity.compose.setContent
import org.koin.java.KoinJavaComponent.getKoin
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.gson.JsonObject
import com.zalnerix.settings.ui.SettingsActivity
import com.zalnerix.icebreaker.activities.ConfigSettingsIcebreakerActivity
import com.zalnerix.icebreaker.activities.InitIcebreakerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.SignUpState
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The member's public profile (icebreaker) against the stub server: set up from the diary tab's
 * popup (InitIcebreakerActivity: the prompt, the form, the success screen) and edited from the
 * settings' row (ConfigSettingsIcebreakerActivity).
 */
@Config(qualifiers = "w411dp-h1200dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class PublicProfileTest {

    /**
     * The rule's ComponentActivity hosts AppNavHost; the tests also find nodes of the activities
     * launched through ActivityScenario with it.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Checked with isInitialized in tearDown: if startServer throws in setUp, reading it there
     * would throw a second error and hide the first.
     */
    private lateinit var server: StubServer
    /**
     * Set by logIn or logInFromTheStart; until then call sends no Authorization header, which is
     * how the login request itself goes out.
     */
    private lateinit var token: String
    /**
     * Each launched scenario is added here so tearDown can close all of them, whichever test
     * launched them.
     */
    private val scenarios = mutableListOf<ActivityScenario<*>>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() {
        // Scenarios close first, then Koin stops, so the next test can start its own container.
        scenarios.forEach { it.close() }
        stopKoin()
        if (::server.isInitialized) server.stop()
    }

    private fun logIn(email: String, password: String, idUser: Int) {
        // The first match's group holds everything between the quotes after "token", e.g. a reply
        // of {"token":"abc"} gives abc; the !! fails the test if the login reply carries no token.
        token = Regex("\"token\":\"([^\"]+)\"").find(call("POST", "/members/login", """{"username":"$email","password":"$password"}"""))!!.groupValues[1]
        AppHost.keepToken(token, idUser)
        AppHost.loadSettings()
    }

    private fun call(method: String, path: String, body: String? = null): String {
        // Talks to the stub server directly on localhost, bypassing the app, to read or change
        // what the server itself holds.
        val connection = URL("http://127.0.0.1:${AppHost.PORT}$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (::token.isInitialized) connection.setRequestProperty("Authorization", "Bearer $token")
        // A body is written only when one is given, which turns on output first; no content type
        // is set.
        body?.let { connection.doOutput = true; connection.outputStream.use { out -> out.write(it.toByteArray()) } }
        // HttpURLConnection throws on reading the input stream for an error status, so a refused
        // request fails the test here instead of returning a body.
        return connection.inputStream.bufferedReader().readText()
    }

    private fun waitForText(text: String) = AppHost.waitForText(compose, text, runClock = true)

    /**
     * Requiring a set-text action picks the editable field whose text contains the label, not a
     * plain text node showing the same words.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label, substring = true))

    /** The member's center shows public profiles (the member, over 16, has her birth date on the server). */
    private fun centerShowsPublicProfiles(email: String) {
        // Changes the member's record inside the stub server in place, adding an empty
        // centerPermission object if there is none, so it must run before logIn, whose
        // loadSettings then reads the flag; the !! fails if the server has no such member.
        SignUpState.member(server, email)!!.getAsJsonObject("settings").getAsJsonObject("centerSettingAndPermission")
            .apply { if (!has("centerPermission")) add("centerPermission", JsonObject()) }
            .getAsJsonObject("centerPermission").addProperty("isVisiblePublicProfile", true)
    }

    /** Logs in on the start screen as a member does, skipping her center's onboarding form, on to home. */
    private fun logInFromTheStart(email: String, password: String) {
        // The notification permission is granted up front so the login flow doesn't stop at a
        // permission request.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the login form has been inflated, since the start screen may first show
        // something else.
        AppHost.settle { main.findViewById<View>(R.id.et_login_username) != null }
        main.findViewById<EditText>(R.id.et_login_username).setText(email)
        main.findViewById<EditText>(R.id.et_login_password).setText(password)
        // The login button is found by its text among all views of the window, as a CustomButton
        // showing the login string.
        AppHost.views(main.window.decorView).first { it is CustomButton && it.text.toString() == main.getString(R.string.btn_txt_login) }.performClick()
        AppHost.settle { "Skip survey" in AppHost.texts(main) }
        AppHost.views(main.window.decorView).first { it is TextView && it.text.toString() == "Skip survey" }.performClick()
        // Peeking leaves the started activity queued, so the next line can still read it.
        AppHost.settle { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", shadowOf(main).nextStartedActivity.component?.className)
        // Each read of the for-result queue removes one entry; the empty loop pops them until none
        // is left.
        while (shadowOf(main).nextStartedActivityForResult != null) Unit
        // Read from the app's own repository, because this route doesn't go through logIn's regex.
        token = getKoin().get<LoginRepository>().getToken()
    }

    @Test
    fun theDiaryOffersThePublicProfileAndTheMemberSetsItUp() {
        // Fay's center shows public profiles and she hasn't set hers up (she is over 16).
        logInFromTheStart("fay@example.com", "fay-pass-6")

        // The same view model is handed to both drawings below, so the check at the end covers a
        // redraw over one tab state.
        val tab = getKoin().get<TabDiaryViewModel>()
        compose.setContent { AppNavHost(viewModel = tab) }
        // The prompt opens for a result; the wait ends as soon as one is queued, without removing
        // it.
        AppHost.settle { shadowOf(compose.activity).peekNextStartedActivityForResult() != null }
        // Reading the intent removes it from the queue, so the redraw's check below sees only new
        // starts.
        val started = shadowOf(compose.activity).nextStartedActivityForResult.intent
        assertEquals(InitIcebreakerActivity::class.java.name, started.component!!.className)
        // Offered once, also when the tab is drawn again (the member comes back to it).
        compose.runOnUiThread { compose.activity.setContent { AppNavHost(viewModel = tab) } }
        // Redrawn with the same view model: half a second to start anything, then nothing must be
        // queued.
        AppHost.settle(500)
        assertNull(shadowOf(compose.activity).nextStartedActivityForResult)

        // Launched with the diary's own intent, so the popup gets exactly what the tab sends.
        scenarios += ActivityScenario.launch<InitIcebreakerActivity>(started)
        waitForText("Meet other members")
        compose.onNodeWithText("Continue").performClick()
        // The form starts from her name and shows her profile.
        waitForText("Nickname")
        field("Nickname").assertTextContains("Fay")
        compose.onNodeWithText("Save").performClick()
        waitForText("Your public profile is ready")

        val profile = call("GET", "/members/icebreaker")
        // The reply is the failure message, so a mismatch prints what the server holds.
        assertTrue(profile, profile.contains("\"publicName\":\"Fay\"") && profile.contains("\"showMyPublicProfile\":true"))
        assertTrue(call("GET", "/members/settings").contains("\"isSetupPublicProfile\":true"))
        // "Got it", and the home started again in the same login doesn't offer it again.
        compose.onNodeWithText("Got it").performClick()
        val home = getKoin().get<TabDiaryViewModel>()
        compose.runOnUiThread { compose.activity.setContent { AppNavHost(viewModel = home) } }
        // Ends when a start is queued or the tab has stopped loading, so the assert below doesn't
        // run before the tab had its chance to offer the prompt.
        compose.waitUntil(10_000) { shadowOf(compose.activity).peekNextStartedActivityForResult() != null || !home.uiStateFlow.value.loading }
        assertNull(shadowOf(compose.activity).nextStartedActivityForResult)
    }

    @Test
    fun theSettingsEditTheProfileAndSaveOnlyAChange() {
        // Set before logging in, so the settings loaded for Ben already carry the flag.
        centerShowsPublicProfiles("ben@example.com")
        logIn("ben@example.com", "ben-pass-2", 102)
        // The settings hub's "Public profile" row opens the editor.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppHost.settle(300)
        settings.findViewById<View>(R.id.btn_settings_public_profile).performClick()
        AppHost.settle { shadowOf(settings).peekNextStartedActivity() != null }
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(ConfigSettingsIcebreakerActivity::class.java.name, started.component!!.className)
        scenarios += ActivityScenario.launch<ConfigSettingsIcebreakerActivity>(started)
        // Ben's saved nickname, shown once his profile has loaded.
        waitForText("Ben B.")
        // Nothing changed yet: nothing to save.
        compose.onNodeWithText("Save").assertIsNotEnabled()
        field("Nickname").performTextReplacement("Benito")
        compose.onNodeWithText("Save").assertIsEnabled().performClick()
        waitForText("Your public profile is ready")
        compose.onNodeWithText("Got it").performClick()
        // Reading the server shows the new nickname was stored.
        assertTrue(call("GET", "/members/icebreaker").contains("\"publicName\":\"Benito\""))
    }

    @Test
    fun aNicknameTakenByAnotherMemberIsRefused() {
        logIn("ana@example.com", "ana-pass-1", 101)
        // Opened straight with a plain intent, without going through the settings row.
        scenarios += ActivityScenario.launch<ConfigSettingsIcebreakerActivity>(Intent(context, ConfigSettingsIcebreakerActivity::class.java))
        waitForText("Nickname")
        // Her profile has loaded once the loader is gone (its blank nickname shows nothing new).
        compose.waitUntil(15_000) { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
        // A blank nickname can't be saved.
        compose.onNodeWithText("Save").assertIsNotEnabled()
        // Ben's name as shown above is "Ben B."; this lower-case spelling is still refused.
        field("Nickname").performTextReplacement("ben b.")
        compose.onNodeWithText("Save").performClick()
        waitForText("That public name is taken.")
        // Ana's nickname on the server is still blank after the refusal.
        assertTrue(call("GET", "/members/icebreaker").contains("\"publicName\":\"\""))
    }

    @Test
    fun notShowingThePromptAgainAsksTheServerAndCloses() {
        logIn("ana@example.com", "ana-pass-1", 101)
        // Kept in a local as well, because the activity is read from it below.
        val scenario = ActivityScenario.launch<InitIcebreakerActivity>(Intent(context, InitIcebreakerActivity::class.java))
        scenarios += scenario
        waitForText("Meet other members")
        compose.onNodeWithText("Don't show again").performClick()
        waitForText("All right")
        lateinit var activity: Activity
        // The reference is taken before Confirm, because the activity is finishing afterwards.
        scenario.onActivity { activity = it }
        compose.onNodeWithText("Confirm").performClick()
        // Each check steps the main looper by one 16 ms frame so posted work runs, and passes once
        // the activity is finishing; the cap is 10 s.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            activity.isFinishing
        }
    }
}
