/*
 * Makes a video call whose camera and microphone are refused and follows the explanation dialog
 * that appears. Setup logs in over plain HTTP and writes the token and member id into
 * LoginPreferences, so the activity finds a session without the Koin repository. refuse answers
 * Robolectric's recorded permission request with every permission denied, then waits for the
 * dialog. tap presses one of the dialog's buttons by its exact text. With the rationale flag set
 * the dialog asks again and can close the call. Without it, the dialog sends the member to the
 * app's settings page.
 */
package app.videocall

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialog.PermissionDialogFragment
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.zalnerix.chat.ui.activities.VideoCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.LoginPreferences
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * A video call whose camera and microphone the member refuses: the permission explanation
 * (PermissionDialogFragment with VideoCallPermissionHandler) asks again, sends them to the app's
 * settings once Android no longer asks, or closes the call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class VideoCallPermissionTest {

    private lateinit var server: StubServer
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        // Logs in with a raw HTTP POST to the stub server instead of through LoginRepository.
        val login = URL("http://127.0.0.1:${AppHost.PORT}/members/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { it.write("""{"username":"ana@example.com","password":"ana-pass-1"}""".toByteArray()) }
        val token = Regex("\"token\":\"([^\"]+)\"").find(login.inputStream.bufferedReader().readText())!!.groupValues[1]
        val prefs = LoginPreferences(context)
        // commit() writes synchronously, so the token and member id 101 are stored before the
        // activity reads them.
        prefs.sharedPreferences.edit().putString(prefs.tokenKey, token).putInt(prefs.userIdKey, 101).commit()
    }

    @After
    fun tearDown() {
        // Koin and the server are stopped here directly, rather than through AppHost.stop as the
        // other tests do.
        stopKoin()
        server.stop()
    }

    /** Refuses what the call asks for, as the system's permission screen answers, and returns the explanation shown. */
    private fun refuse(activity: VideoCallActivity): PermissionDialogFragment {
        // Robolectric records the permission request as an activity started for result; its intent
        // lists the permission names asked for.
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // Each asked permission is answered with PERMISSION_DENIED, in the same order as the
        // names, as the system's permission screen would.
        shadowOf(activity).receiveResult(asked, android.app.Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_DENIED }))
        // The dialog counts as shown only once its view exists, not merely once the fragment has
        // been added.
        AppHost.settle { activity.supportFragmentManager.findFragmentByTag("PERMISSION_DIALOG")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("PERMISSION_DIALOG") as PermissionDialogFragment
    }

    /**
     * No permissions are granted in this class, so launching the activity starts the permission
     * request at once.
     */
    private fun launch() = Robolectric.buildActivity(VideoCallActivity::class.java,
        Intent(context, VideoCallActivity::class.java).putExtra("isOneToOne", true).putExtra("roomId", "room-501").putExtra("roomToken", "t")
    ).setup().get()

    private fun tap(dialog: PermissionDialogFragment, text: String) {
        val found = arrayListOf<View>()
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // several views can come back.
        dialog.requireView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // single with exact equality picks the one button meant, and it fails if none or more than
        // one match.
        found.single { (it as android.widget.TextView).text.toString() == text }.performClick()
        // Gives the click's effects, such as a new request or finishing, time to run before the
        // caller checks them.
        AppHost.settle(300)
    }

    @Test
    fun refusedPermissionsAreAskedForAgainOrTheCallCloses() {
        // Telling the package manager a rationale is due for CAMERA makes the dialog offer Allow;
        // without it, as in the next test, it offers Settings.
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val activity = launch()
        // Kept so the test can tell that Allow makes a new request rather than leaving the first
        // one in place.
        val first = shadowOf(activity).lastRequestedPermission
        var dialog = refuse(activity)
        val texts = arrayListOf<View>()
        dialog.requireView().findViewsWithText(texts, "The video call needs the camera and the microphone.", View.FIND_VIEWS_WITH_TEXT)
        // The explanation text appears exactly once in the dialog.
        assertEquals(1, texts.size)

        tap(dialog, "Allow")
        assertNotEquals(first, shadowOf(activity).lastRequestedPermission)
        // The new request asks for camera and then microphone, in that order.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        dialog = refuse(activity)
        tap(dialog, "Close")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusedForGoodTheAppSettingsOpen() {
        val activity = launch()
        tap(refuse(activity), "Settings")
        val settings = shadowOf(activity).nextStartedActivity
        // The intent opens this app's own details page in system settings, addressed by a package:
        // URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + context.packageName, settings.dataString)
        // permissionRequested is set once the member has been sent to settings.
        assertTrue(activity.permissionRequested.get())
    }
}
