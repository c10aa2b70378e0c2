/*
 * Drives the settings activity's language screen against the stub server with Ana signed in,
 * reading her stored language code back from her member record on the server. Each test builds a
 * SettingsActivity, taps the language row and waits for the three-row list before touching it. The
 * first test picks English and checks the server value, the finished activity and the sign-off
 * broadcast. The second test returns to the current language and checks that Continue goes off
 * again.
 */
package login

import android.view.View
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.settings.ui.SettingsActivity
import login.viewmodel.LoginViewModelImpl
import login.viewmodel.loginList
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.SignUpState
import stubserver.StubServer

/**
 * The settings hub's language row (ChangeLanguageFragment): the server's languages with the
 * member's own chosen; another one enables Continue, which sets it and signs the member off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class SettingsLanguageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The stub server is started before every test and stopped after it in tearDown.
        server = AppHost.startServer()
        AppHost.online()
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        // Ana is signed in through the login view model. The assertion below makes a login that
        // ends anywhere but HOME fail in setup, not inside a test.
        login.loginList("ana@example.com", "ana-pass-1")
        AppHost.settle { login.navigationEvent.value != null }
        assertEquals(Destination.HOME, login.navigationEvent.value)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * Reads the language code of the first account in Ana's server record. The `!!` and the JSON
     * getters throw if the member, the array or the field is missing, so a record without them
     * fails the test.
     */
    private fun language(): String =
        SignUpState.member(server, "ana@example.com")!!.getAsJsonArray("accounts")[0].asJsonObject.get("codeLanguage").asString

    @Test
    fun anotherLanguageIsSetAndSignsOff() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost_settings) as NavHostFragment
        // The hub gets a fixed settle before its row is tapped. The wait that follows names the
        // destination the next step needs.
        AppHost.settle(300)
        activity.findViewById<View>(R.id.btn_settings_change_language).performClick()
        AppHost.settle { host.navController.currentDestination?.id == R.id.changeLanguageFragment }

        val list = activity.findViewById<RecyclerView>(R.id.rv_change_language)
        // The list fills from the server after the screen opens, so its three children are waited
        // for before they are read. Each child is cast to RadioButton, which throws if a row is
        // some other view.
        AppHost.settle { list.childCount == 3 }
        val options = (0 until list.childCount).map { list.getChildAt(it) as RadioButton }
        // Rows follow the server's order. Español is checked because Ana's stored code is "es", as
        // the second test confirms. Continue stays off while the choice equals the stored one.
        assertEquals(listOf("Español", "English", "Català"), options.map { it.text.toString() })
        assertTrue(options[0].isChecked)
        val continueButton = activity.findViewById<View>(R.id.btn_change_language_continue)
        assertFalse(continueButton.isEnabled)

        // Picking English enables Continue. Pressing it writes "en" to the server, finishes the
        // activity and broadcasts the sign-off action, and all three are checked below.
        options[1].performClick()
        AppHost.settle { continueButton.isEnabled }
        continueButton.performClick()
        AppHost.settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("en", language())
        assertTrue(shadowOf(activity.application).broadcastIntents.any { it.action == "com.Zaltalin.TgApp.SIGN_OFF" })
    }

    /** Choosing the member's own language again leaves Continue off. */
    @Test
    fun theCurrentLanguageChangesNothing() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppHost.settle(300)
        activity.findViewById<View>(R.id.btn_settings_change_language).performClick()
        AppHost.settle { activity.findViewById<RecyclerView>(R.id.rv_change_language)?.childCount == 3 }
        val list = activity.findViewById<RecyclerView>(R.id.rv_change_language)
        val continueButton = activity.findViewById<View>(R.id.btn_change_language_continue)
        list.getChildAt(1).performClick()
        AppHost.settle { continueButton.isEnabled }
        list.getChildAt(0).performClick()
        // No condition can show that nothing happened, so a fixed settle gives any late enable or
        // server write time to appear before the asserts.
        AppHost.settle(300)
        assertFalse(continueButton.isEnabled)
        // Ana's language on the server is still "es" after she went back to it.
        assertEquals("es", language())
    }
}
