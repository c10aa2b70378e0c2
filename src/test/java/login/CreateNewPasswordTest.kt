/*
 * Runs the temporary-password path end to end under Robolectric, with a fresh stub server and
 * online state before each test. The test first posts a reset request so the server issues a
 * temporary password. It then logs in through MainActivity, waits on the nav controller for the
 * create-new-password destination and drives the form's length and repetition checks. It ends by
 * confirming the result dialog, the start of the home activity and, through the repository, which
 * password the server now accepts. AppHost.settle sits between steps so navigation and server
 * calls finish before each assertion.
 */
package login

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.R
import com.google.android.material.textfield.TextInputLayout
import com.zalnerix.common.customutils.CustomButton
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Replacing a temporary password (create_new_password_graph): a member who recovered access logs
 * in with the mailed temporary password, is made to choose a new one (a short one or a differing
 * repetition is refused), and enters the app with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class CreateNewPasswordTest {

    /**
     * Assigned in setUp and handed to AppHost.stop in tearDown, so each test runs against its own
     * server instance.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /** The recovery mail (what the recover-access screen asks of the server). */
    private fun resetPassword(email: String) {
        // Posts straight to the stub server rather than going through the recover screen; the
        // later login with the temporary password depends on this request having been accepted.
        val connection = URL("http://127.0.0.1:18080/members/password/reset").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"email\":\"$email\"}".toByteArray()) }
        // Reading responseCode sends the request and blocks for the reply, so anything but 200
        // fails the test before any UI is built.
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun aTemporaryPasswordIsReplacedBeforeEntering() {
        resetPassword("ana@example.com")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The permission is granted before the activity is built, so it is already held when the
        // activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The fields typed into next exist only once the start graph has reached the login screen.
        AppHost.settle { nav.currentDestination?.id == R.id.signUpLoginFragment }
        activity.findViewById<EditText>(R.id.et_login_username).setText("ana@example.com")
        activity.findViewById<EditText>(R.id.et_login_password).setText("temp-101")
        val found = arrayListOf<View>()
        // The login button is found by its label rather than by an id. findViewsWithText can also
        // return plain text views carrying the same label, so first { it is CustomButton } picks
        // the button itself.
        activity.window.decorView.findViewsWithText(found, activity.getString(R.string.btn_txt_login), View.FIND_VIEWS_WITH_TEXT)
        found.first { it is CustomButton }.performClick()
        AppHost.settle { nav.currentDestination?.id == R.id.createNewPasswordFragment }
        // This assertion is what fails the test if logging in with the temporary password did not
        // route to the new-password form.
        assertEquals(R.id.createNewPasswordFragment, nav.currentDestination?.id)
        // A fixed wait lets the form draw its heading before its texts are collected; the
        // collected texts double as the failure message.
        AppHost.settle(300)
        assertTrue(AppHost.texts(activity).toString(), AppHost.texts(activity).containsAll(listOf("You must", "create a new password")))

        val password = activity.findViewById<EditText>(R.id.et_login_new_password)
        val repeat = activity.findViewById<EditText>(R.id.et_login_repeat_new_password)
        val button = activity.findViewById<CustomButton>(R.id.btn_create_new_password)
        // Too short: the rule is shown and the button stays off.
        password.setText("abc1")
        // Four characters with a matching repetition isolates the length rule, so the error is
        // expected on the first field's layout, not on the repetition.
        repeat.setText("abc1")
        assertEquals(activity.getString(R.string.txt_sign_up_password_explain),
            activity.findViewById<TextInputLayout>(R.id.et_login_new_password_layout).error?.toString())
        assertFalse(button.isEnabled)
        // A repetition that differs is flagged.
        password.setText("newpass123")
        // Both values pass the length rule and differ only in the last digit, so the mismatch is
        // the only error left to show.
        repeat.setText("newpass124")
        assertEquals(activity.getString(R.string.txt_passwords_do_not_match),
            activity.findViewById<TextInputLayout>(R.id.et_login_repeat_new_password_layout).error?.toString())
        assertFalse(button.isEnabled)
        // Making the two equal must clear the repetition error to null and enable the button; only
        // then does the click below submit.
        repeat.setText("newpass123")
        assertNull(activity.findViewById<TextInputLayout>(R.id.et_login_repeat_new_password_layout).error)
        assertTrue(button.isEnabled)
        button.performClick()

        // The result screen is a dialog over the form, in the form's fragment manager.
        fun result() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<app.dialog.ResultScreenFragment>().singleOrNull()?.view
        // The dialog is searched two child managers deep: the activity's fragments hold the nav
        // host, its children hold the form, and the form's children hold the result screen.
        // result() stays null until that fragment has a view.
        AppHost.settle { result() != null }
        // Texts are read from the dialog's own view with the local helper, so the form's texts
        // underneath are not counted.
        val shown = texts(result()!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("Password updated", "Done!")))
        // Confirming the dialog is what starts the home activity checked next.
        result()!!.findViewById<View>(R.id.btn_result_screen_default).performClick()
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        // peekNextStartedActivity only looks at the recorded intent, while nextStartedActivity
        // removes it as it reads it.
        assertEquals("com.zalnerix.home.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)

        // The server now takes the new password and no longer the temporary one.
        val login = KoinJavaComponent.get<LoginRepository>(LoginRepository::class.java)
        // runBlocking lets the test wait on each repository login. Any result that is not
        // Result.Success counts as a refusal.
        assertTrue(runBlocking { login.login("ana@example.com", "newpass123") } is Result.Success)
        assertTrue(runBlocking { login.login("ana@example.com", "temp-101") } !is Result.Success)
    }

    /**
     * A depth-first walk that collects the text of every TextView under v in child order,
     * including buttons and edit fields, since both extend TextView. Other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
