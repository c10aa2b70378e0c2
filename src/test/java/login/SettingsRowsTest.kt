/*
 * Exercises the settings activity's personal-data, password and delete-account screens against the
 * stub server, checking both the UI and the member records the server holds. Each test signs a
 * member in with logIn, then opens a row with openRow. openRow builds a new SettingsActivity, taps
 * the row and returns the activity with its nav host once the expected destination is current.
 * Dialogs raised by these screens are looked up by tag in the nav host's child fragment manager
 * through dialog. The delete test edits a member's JSON record through SignUpState before login,
 * so the app reads the changed record.
 */
package login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.dialog.ResultScreenFragment
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.R
import com.zalnerix.settings.ui.SettingsActivity
import data.Result
import kotlinx.coroutines.runBlocking
import login.viewmodel.LoginViewModelImpl
import login.viewmodel.loginList
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * The settings hub's other rows, each opened by tapping it in SettingsActivity: personal data,
 * change of password (the current one checked), deleting the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class SettingsRowsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // No member is signed in during setup, because the tests sign in different members.
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * The defaults sign Ana in and expect HOME. A member whose login leads elsewhere passes that
     * destination as `to`, and the assertion fails on any other result.
     */
    private fun logIn(email: String = "ana@example.com", password: String = "ana-pass-1", to: Destination = Destination.HOME) {
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        login.loginList(email, password)
        AppHost.settle { login.navigationEvent.value != null }
        assertEquals(to, login.navigationEvent.value)
    }

    /**
     * row is the hub button's view id and destination is the nav destination it should open. The
     * final assert fails the test if the wait ends without reaching that destination.
     */
    private fun openRow(row: Int, destination: Int): Pair<SettingsActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost_settings) as NavHostFragment
        AppHost.settle(300)
        activity.findViewById<View>(row).performClick()
        AppHost.settle { host.navController.currentDestination?.id == destination }
        assertEquals(destination, host.navController.currentDestination?.id)
        return activity to host
    }

    /**
     * Returns null while no fragment carries the tag, so it can serve as a wait condition. The
     * cast throws if the tagged fragment is not a DialogFragment.
     */
    private fun dialog(host: NavHostFragment, tag: String) =
        host.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun personalDataShowsWhatTheServerHolds() {
        logIn()
        val (activity, _) = openRow(R.id.btn_settings_personal_information, R.id.personalInformationSettingsFragment)
        val name = activity.findViewById<EditText>(R.id.et_settings_personal_information_name)
        // The form fills in after the server replies, so the name field is waited on before the
        // other fields are read at once.
        AppHost.settle { name.text.toString() == "Ana" }
        assertEquals("Ruiz", activity.findViewById<EditText>(R.id.et_settings_personal_information_lastname).text.toString())
        assertEquals("ana@example.com", activity.findViewById<EditText>(R.id.et_settings_personal_information_email).text.toString())
        // The center's date format (dd/MM/yyyy) and units (cm, kg).
        assertEquals("12/04/1990", activity.findViewById<EditText>(R.id.et_settings_personal_information_date_of_birth).text.toString())
        // Height and weight are shown with one decimal and a unit suffix with no space between
        // them.
        assertEquals("168.0cm", activity.findViewById<EditText>(R.id.et_settings_personal_information_height).text.toString())
        assertEquals("61.5kg", activity.findViewById<EditText>(R.id.et_settings_personal_information_weight).text.toString())
        assertEquals("Female", activity.findViewById<EditText>(R.id.et_settings_personal_information_gender).text.toString())
    }

    @Test
    fun everyMembersSettingsCarryTheCentersDateFormatAndUnits() {
        // fay's login leads to her center's onboarding form first; her settings are kept.
        logIn("fay@example.com", "fay-pass-6", Destination.INDUCTION)
        // Fay's login ends at INDUCTION rather than HOME. Her settings screen still opens and
        // shows her data in the same dd/MM/yyyy and cm/kg form as Ana's.
        val (activity, _) = openRow(R.id.btn_settings_personal_information, R.id.personalInformationSettingsFragment)
        val birthDate = activity.findViewById<EditText>(R.id.et_settings_personal_information_date_of_birth)
        AppHost.settle { birthDate.text.isNotEmpty() }
        assertEquals("19/02/2001", birthDate.text.toString())
        assertEquals("159.0cm", activity.findViewById<EditText>(R.id.et_settings_personal_information_height).text.toString())
        assertEquals("54.0kg", activity.findViewById<EditText>(R.id.et_settings_personal_information_weight).text.toString())

        // carla's center counts in pounds: her 57 kg are shown as such.
        AppHost.logIn("carla@example.com", "carla-pass-3")
        // Carla is signed in through AppHost instead of the view model. loadSettings runs before a
        // new settings activity is built for her.
        AppHost.loadSettings()
        val (carla, _) = openRow(R.id.btn_settings_personal_information, R.id.personalInformationSettingsFragment)
        val weight = carla.findViewById<EditText>(R.id.et_settings_personal_information_weight)
        AppHost.settle { weight.text.isNotEmpty() }
        assertEquals("1.63m", carla.findViewById<EditText>(R.id.et_settings_personal_information_height).text.toString())
        // 57 kg × 2.2046 lb/kg ≈ 125.66, which is shown with two decimals and "lb". Her height
        // appears in metres as "1.63m" instead of centimetres.
        assertEquals("125.66lb", weight.text.toString())
    }

    @Test
    fun changingThePasswordNeedsTheCurrentOneAndReplacesIt() {
        // Eva's club lets members change their password from the settings.
        logIn("eva@example.com", "eva-pass-5")
        // The screen shows the signed-in e-mail. Accept starts disabled, and the assert after
        // filling the three fields shows it enabled.
        val (activity, host) = openRow(R.id.btn_settings_access_information, R.id.dataAccessSettingsFragment)
        assertTrue(AppHost.texts(activity).contains("eva@example.com"))
        val current = activity.findViewById<EditText>(R.id.et_settings_data_access_current_password)
        val new = activity.findViewById<EditText>(R.id.et_settings_data_access_new_password)
        val repeat = activity.findViewById<EditText>(R.id.et_settings_data_access_repeat_password)
        val accept = activity.findViewById<View>(R.id.btn_settings_data_access_accept)
        assertFalse(accept.isEnabled)

        // A wrong current password: the server refuses, the error screen shows, nothing changes.
        current.setText("not-my-pass")
        new.setText("eva-pass-6")
        repeat.setText("eva-pass-6")
        assertTrue(accept.isEnabled)
        // With a wrong current password, the result dialog's second text is the change-password
        // error message. The server record keeps "eva-pass-5".
        accept.performClick()
        AppHost.settle { dialog(host, "RESULT_UPDATE_PASSWORD") != null }
        assertEquals(activity.getString(R.string.txt_change_password_error_msg),
            (dialog(host, "RESULT_UPDATE_PASSWORD") as ResultScreenFragment).resultData?.text2)
        assertEquals("eva-pass-5", SignUpState.member(server, "eva@example.com")!!.get("password").asString)
        // dismissNow removes the dialog at once, so the second attempt starts without the first
        // error screen still attached.
        dialog(host, "RESULT_UPDATE_PASSWORD")!!.dismissNow()

        // The right one: the new password is the member's, the old one no longer logs in.
        current.setText("eva-pass-5")
        accept.performClick()
        // Success is detected on the server record itself, since no dialog is waited for on this
        // path.
        AppHost.settle { SignUpState.member(server, "eva@example.com")!!.get("password").asString == "eva-pass-6" }
        assertEquals("eva-pass-6", SignUpState.member(server, "eva@example.com")!!.get("password").asString)
        // Logging in straight through the repository, outside the UI, shows that the old password
        // is refused and the new one is accepted.
        val repository = KoinJavaComponent.get<LoginRepository>(LoginRepository::class.java)
        assertTrue(runBlocking { repository.login("eva@example.com", "eva-pass-5") } is Result.Failure)
        assertTrue(runBlocking { repository.login("eva@example.com", "eva-pass-6") } is Result.Success)
    }

    @Test
    fun newPasswordsThatDifferAreNotSent() {
        logIn("eva@example.com", "eva-pass-5")
        val (activity, host) = openRow(R.id.btn_settings_access_information, R.id.dataAccessSettingsFragment)
        activity.findViewById<EditText>(R.id.et_settings_data_access_current_password).setText("eva-pass-5")
        activity.findViewById<EditText>(R.id.et_settings_data_access_new_password).setText("eva-pass-6")
        activity.findViewById<EditText>(R.id.et_settings_data_access_repeat_password).setText("eva-pass-7")
        // The new and repeat fields differ, so a result dialog still appears. The server password
        // stays "eva-pass-5", which shows the change never took place.
        activity.findViewById<View>(R.id.btn_settings_data_access_accept).performClick()
        AppHost.settle { dialog(host, "RESULT_UPDATE_PASSWORD") != null }
        assertNotNull(dialog(host, "RESULT_UPDATE_PASSWORD"))
        assertEquals("eva-pass-5", SignUpState.member(server, "eva@example.com")!!.get("password").asString)
    }

    @Test
    fun anAccountMadeInTheAppDeletesItself() {
        // Ana signed up in the app.
        SignUpState.member(server, "ana@example.com")!!.getAsJsonArray("accounts")[0].asJsonObject
            .addProperty("signupType", 2)
        logIn()
        val (activity, _) = openRow(R.id.btn_settings_delete_account, R.id.deleteAccountSettingsFragment)
        assertTrue(AppHost.texts(activity).contains(activity.getString(R.string.txt_delete_account_app_registered_user)))
        // The first child of the button layout is the control that deletes. The cast throws if the
        // layout is not a ViewGroup.
        activity.findViewById<View>(R.id.layout_button_delete_account).let { layout ->
            (layout as android.view.ViewGroup).getChildAt(0).performClick()
        }
        // The wait ends when the next activity starts. After it, the test checks four things: the
        // member is gone, MainActivity was started, sign-off was broadcast and the stored token is
        // empty.
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertNull(SignUpState.member(server, "ana@example.com"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(shadowOf(activity.application).broadcastIntents.any { it.action == "com.Zaltalin.TgApp.SIGN_OFF" })
        assertTrue(KoinJavaComponent.get<LoginRepository>(LoginRepository::class.java).getToken().isEmpty())
    }

    @Test
    fun anAccountTheCenterMadeIsNotDeletedFromTheApp() {
        // Ana's record keeps the signupType the server gave it here. The screen shows the general
        // delete text, hides the button layout, and the member stays on the server.
        logIn()
        val (activity, _) = openRow(R.id.btn_settings_delete_account, R.id.deleteAccountSettingsFragment)
        assertTrue(AppHost.texts(activity).contains(activity.getString(R.string.txt_delete_account)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_button_delete_account).visibility)
        assertNotNull(SignUpState.member(server, "ana@example.com"))
    }
}
