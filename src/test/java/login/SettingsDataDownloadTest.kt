/*
 * Shows DataDownloadSettingsFragment in a bare AppCompatActivity, taps its download button, and
 * reads the level and button text of the ResultScreenFragment that appears. setUp logs a member in
 * through the view model first, so the request has a session. The server's record, read through
 * SignUpState, must hold exactly one download request. The second test stops the server before the
 * tap so the error path runs, then starts a new one.
 */
package login

import androidx.appcompat.app.AppCompatActivity
import app.dialog.ResultScreenFragment
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.settings.ui.DataDownloadSettingsFragment
import login.viewmodel.LoginViewModelImpl
import login.viewmodel.loginList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.SignUpState
import stubserver.StubServer

/**
 * The data download screen (DataDownloadSettingsFragment; the hub's row for it has no click in
 * the code, so it is shown as its activity would host it): the request reaches the server and the
 * success screen shows; when the server can't be reached, the error screen offers to try again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class SettingsDataDownloadTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        login.loginList("ana@example.com", "ana-pass-1")
        // Any navigation event means the login finished; its outcome is not checked here.
        AppHost.settle { login.navigationEvent.value != null }
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private fun requestDownload(): ResultScreenFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // get() hands over the activity before setup(), so the theme below is set before the
        // activity's views are created.
        val activity = controller.get()
        activity.setTheme(R.style.Theme_MyApp)
        controller.setup()
        val fragment = DataDownloadSettingsFragment()
        // commitNow attaches the fragment synchronously, so its binding exists for the click on
        // the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.binding.downloadButton.performClick()
        // Both the wait and the lookup search the activity's own fragment manager; single() fails
        // if none or more than one result screen is there.
        AppHost.settle { activity.supportFragmentManager.fragments.any { it is ResultScreenFragment } }
        return activity.supportFragmentManager.fragments.filterIsInstance<ResultScreenFragment>().single()
    }

    @Test
    fun theRequestReachesTheServer() {
        val result = requestDownload()
        assertEquals(LevelResultScreen.SUCCESS, result.resultData?.level)
        // The member record holds one array entry per request, so a size of 1 shows that the
        // single click sent one request.
        assertEquals(1, SignUpState.member(server, "ana@example.com")!!.getAsJsonArray("dataDownloadRequests").size())
    }

    @Test
    fun anUnreachableServerOffersToTryAgain() {
        // Stopping the server before the tap makes the download request fail to reach it.
        server.stop()
        val result = requestDownload()
        assertEquals(LevelResultScreen.ERROR, result.resultData?.level)
        assertEquals(
            org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.btn_txt_try_again),
            result.resultData?.textButton1
        )
        // A new server is put in the field so tearDown has a running instance to stop.
        server = AppHost.startServer()
    }
}
