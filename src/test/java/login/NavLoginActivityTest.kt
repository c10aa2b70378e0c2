/*
 * Builds NavLoginActivity directly under Robolectric and checks that its nav host settles on the
 * login screen. A correct password typed there must start the home activity. The stub server,
 * notification permission, Firebase and online state are all prepared in setUp, before the test
 * builds the activity.
 */
package login

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.firebase.FirebaseApp
import com.zalnerix.authentication2fa.ui.activities.NavLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The other login host (NavLoginActivity, started as a host would: nothing in the app starts it):
 * this app's start graph is the login graph, whose LaunchFragment leads to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class NavLoginActivityTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both are in place before the test builds the activity, whose creation runs during
        // setup().
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FirebaseApp.initializeApp(app)
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    @Test
    fun theLoginGraphLeadsToTheLoginScreenAndOnToHome() {
        val activity = Robolectric.buildActivity(NavLoginActivity::class.java).setup().get()
        // This activity's nav host lives in R.id.fragment_login, not in the nav_host_fragment that
        // MainActivity uses.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_login) as NavHostFragment
        AppHost.settle { host.navController.currentDestination?.id == R.id.signUpLoginFragment }
        // Fails the test if the wait ended with the graph anywhere other than the login screen.
        assertEquals(R.id.signUpLoginFragment, host.navController.currentDestination?.id)
        activity.findViewById<EditText>(R.id.et_login_username).setText("ana@example.com")
        activity.findViewById<EditText>(R.id.et_login_password).setText("ana-pass-1")
        val found = arrayListOf<View>()
        activity.window.decorView.findViewsWithText(found, activity.getString(R.string.btn_txt_login), View.FIND_VIEWS_WITH_TEXT)
        // Clicks the CustomButton carrying the login label, skipping any plain text view with the
        // same text.
        found.first { it is com.zalnerix.common.customutils.CustomButton }.performClick()
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }
}
