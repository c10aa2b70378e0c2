package com.zalnerix.settings.ui.activity

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.SignUpState
import stubserver.StubServer

/**
 * BiometryDataManagmentActivity, which nothing in the app starts: started as a host would, it shows
 * the biometric-data consent screen; the consent is saved on the server and back closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class BiometryActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    @Test
    fun theConsentIsSavedAndBackClosesTheActivity() {
        val terms = { SignUpState.member(server, "ana@example.com")!!.getAsJsonObject("settings").getAsJsonObject("terms") }
        assertFalse(terms().get("isAceptedBiometricLOPD").asBoolean)
        ActivityScenario.launch(BiometryDataManagmentActivity::class.java).use { scenario ->
            var title = ""
            scenario.onActivity { title = it.getString(R.string.txt_biometry_management_title) }
            AppHost.waitForText(compose, title)
            // Both saves (bottom bar and content) wait until the choice differs from the stored one.
            assertEquals(2, compose.onAllNodes(hasText("Save") and isNotEnabled()).fetchSemanticsNodes().size)
            compose.onAllNodes(isToggleable())[0].performClick()
            compose.onAllNodesWithText("Save")[0].performClick()
            AppHost.settle { terms().get("isAceptedBiometricLOPD")?.asBoolean == true }
            assertTrue(terms().get("isAceptedBiometricLOPD").asBoolean)

            // The top bar's back: the enabled button that is neither the switch nor a save.
            compose.onNode(hasClickAction() and isEnabled() and !isToggleable() and !hasText("Save")).performClick()
            compose.waitForIdle()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
