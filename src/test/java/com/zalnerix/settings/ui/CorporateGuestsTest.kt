package com.zalnerix.settings.ui

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.SignUpState
import stubserver.StubServer

/**
 * A corporate member's guests (the settings hub's invited-users row): eva, of the corporate club,
 * sees who signed up with her link and opens a link to invite more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class CorporateGuestsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("eva@example.com", "eva-pass-5")
        AppHost.loadSettings()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private fun eva() = SignUpState.member(server, "eva@example.com")!!

    /** The hub, its guests row tapped: the guests screen with the server's guests. */
    private fun openGuests(): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost_settings) as NavHostFragment
        AppHost.settle(300)
        val row = activity.findViewById<View>(R.id.btn_settings_users_invited)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        AppHost.settle { host.navController.currentDestination?.id == R.id.userInvitedCorporateFragment }
        assertEquals(R.id.userInvitedCorporateFragment, host.navController.currentDestination?.id)
        AppHost.waitForText(compose, "Leo Marin")
        return activity
    }

    @Test
    fun guestsAreListedAndTheInvitationLinkOpens() {
        val activity = openGuests()
        compose.onNodeWithText("Noa Vidal").assertExists()
        compose.onNodeWithText("Registered on 02/11/2026").assertExists()

        compose.onNodeWithText("Share the sign-up link").performClick()
        var opened: Intent? = null
        AppHost.settle { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("http://127.0.0.1:18080/corporate/invite/" + eva().get("invitationCode").asString, opened?.dataString)
        // The server's sign-up page for the link names her company and center.
        val page = java.net.URL(opened!!.dataString).readText()
        assertTrue(page, "corp.example.com" in page && "Corporate Club" in page)
    }

    @Test
    fun aRefusedLinkShowsTheErrorAndOpensNothing() {
        val activity = openGuests()
        // Her company stops letting members invite after the app stored her settings.
        eva().getAsJsonObject("settings").getAsJsonObject("corporateData").addProperty("canInviteGuests", false)
        compose.onNodeWithText("Share the sign-up link").performClick()
        val error = activity.getString(R.string.txt_generic_error_message)
        // The screen raises the toast as it recomposes with the error.
        AppHost.settle { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == error }
        assertEquals(error, ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(eva().get("invitationCode"))
    }
}
