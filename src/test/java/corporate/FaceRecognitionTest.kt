/*
 * Runs the face-recognition flow under Robolectric against a stub server. setUp logs a member in
 * and grants the camera permission. openFromSettings clicks the settings row and builds the
 * activity that click started, storing its controller in screen. takePhoto then plays the camera
 * and crop results back into that activity, and the tests check the images the server stored,
 * filtered by images(), along with the app's settings repository. screen must be set by
 * openFromSettings before takePhoto runs with remade = true, because that path recreates it.
 */
package corporate

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity
import com.zalnerix.settings.ui.SettingsActivity
import login.viewmodel.LoginViewModelImpl
import login.viewmodel.loginList
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.CorporateState
import stubserver.SignUpState
import app.repository.SettingsRepository
import stubserver.StubServer
import java.io.File
import java.util.Base64

/**
 * Face recognition from the settings hub (its center has it on): the row opens
 * FaceRecognitionActivity; start, camera, crop, and the photo goes to the server, which keeps it;
 * then the registry shows the photo as registered. A photo the camera didn't write is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class FaceRecognitionTest {

    /**
     * createEmptyComposeRule sets no content itself; it finds the Compose hierarchy of whichever
     * activity the test builds through Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started fresh in each setUp and stopped in tearDown, so no server state carries from one
     * test to the next.
     */
    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set by openFromSettings; takePhoto's remade path recreates this controller, so it must hold
     * the activity under test.
     */
    private lateinit var screen: ActivityController<FaceRecognitionActivity>

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        // Eva's club has face recognition.
        val login = KoinJavaComponent.get<LoginViewModelImpl>(LoginViewModelImpl::class.java)
        // Setup fails unless login settles on Destination.HOME; settle polls until the view model
        // publishes any navigation event, then the assert checks which one.
        login.loginList("eva@example.com", "eva-pass-5")
        AppHost.settle { login.navigationEvent.value != null }
        assertEquals(Destination.HOME, login.navigationEvent.value)
        // Granted before any screen opens; takePhoto expects the start button to launch the
        // capture intent directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AppHost.forgetFileProviderFolders()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private fun openFromSettings(): FaceRecognitionActivity {
        // setup() moves the settings activity through create, start and resume, and the 300 ms
        // settle lets its asynchronous work show the row.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppHost.settle(300)
        val row = settings.findViewById<View>(R.id.btn_facial_id)
        // Fails early if the row is hidden, before a click on it would start nothing.
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        // nextStartedActivity pops the intent the click recorded; building the activity from that
        // same intent hands it whatever extras the settings screen added.
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(FaceRecognitionActivity::class.java.name, started.component?.className)
        screen = Robolectric.buildActivity(FaceRecognitionActivity::class.java, started).setup()
        return screen.get()
    }

    /** Start, then the camera writes [photo] (if any) and the crop keeps it; [remade]: the screen is made again meanwhile and the crop gives back its uri. */
    private fun takePhoto(activity: FaceRecognitionActivity, photo: ByteArray?, remade: Boolean = false) {
        // Waits for the intro text so the start button exists before it is clicked.
        AppHost.waitForText(compose, app.getString(R.string.txt_before_config_id_facial))
        compose.onNode(hasText(app.getString(R.string.btn_txt_start)) and hasClickAction()).performClick()
        AppHost.settle(200)
        // The camera never runs; the shadow only records the capture request so the test can
        // answer it.
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // EXTRA_OUTPUT carries the uri the activity wants the camera to fill; the !! fails the
        // test if none was set.
        val uri = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file is named by the uri's last path segment inside the helper's photo folder; with
        // photo null nothing is written, the case aPhotoTheCameraDidNotWriteIsRefused relies on.
        if (photo != null) File(TextAndPhotoHelpers.photoFolder(app), uri.lastPathSegment!!).writeBytes(photo)
        // The result intent is empty, so the activity can find the photo only at the output
        // location, not in the result.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        AppHost.settle(200)
        // After the OK capture result the activity starts a crop request, identified here by its
        // action string.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // With remade, the activity is recreated first and the new instance gets the result by
        // request code, with the photo uri in data; otherwise the original activity receives it
        // with an empty intent.
        if (remade) shadowOf(screen.recreate().get()).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, Intent().setData(uri))
        else shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
    }

    /**
     * Keeps only stored entries whose key has this prefix, so other images on the server are not
     * counted; each value is a base64 string.
     */
    private fun images() = CorporateState.images(server).entrySet().filter { it.key.startsWith("face-105") }

    @Test
    fun aPhotoFromTheCameraIsRegistered() {
        val activity = openFromSettings()
        // Eight known bytes, so the server's copy can be compared byte for byte after decoding.
        val photo = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
        takePhoto(activity, photo)

        // The server is read only after the confirmation text appears.
        AppHost.waitForText(compose, app.getString(R.string.txt_is_your_best_photo), runClock = true)
        val stored = images()
        // Exactly one image must be stored, and its base64 value must decode to the same bytes
        // that were written to the camera's output file.
        assertEquals(1, stored.size)
        assertTrue(Base64.getDecoder().decode(stored[0].value.asString).contentEquals(photo))
        compose.onNode(hasText(app.getString(R.string.btn_txt_it_is_understood)) and hasClickAction()).performClick()

        // The registry: the photo is registered, and a new one waits 12 hours.
        AppHost.waitForText(compose, app.getString(R.string.txt_facial_registry), runClock = true)
        AppHost.waitForText(compose, app.getString(R.string.txt_reset_facial_msg))
        val settings = KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java)
        // The user's facial url must end with the stored key, which ties the app's saved state to
        // the upload checked above; the !! fails if the url is null.
        assertTrue(settings.user.urlFacialRecognition!!.endsWith(stored[0].key))
    }

    @Test
    fun aCropThatEndsAfterTheScreenIsMadeAgainIsRegistered() {
        // Registration must survive recreation, so the crop result has to reach the new activity
        // through onActivityResult with the uri in data.
        takePhoto(openFromSettings(), byteArrayOf(1, 2, 3), remade = true)
        AppHost.waitForText(compose, app.getString(R.string.txt_is_your_best_photo), runClock = true)
        assertEquals(1, images().size)
    }

    @Test
    fun aMemberWhoMayRedoTheirPhotoGoesBackToTheCamera() {
        // A photo registered before, and the center lets the member replace it at any time.
        val member = SignUpState.member(server, "eva@example.com")!!
        member.getAsJsonObject("settings").getAsJsonObject("memberPermission")
            .addProperty("canMemberUpdateFacialRecognitionPhoto", true)
        val personal = com.google.gson.JsonObject().apply { addProperty("urlFacialRecognition", "http://127.0.0.1:18080/utilities/images/old.jpg") }
        member.add("personalData", personal)
        val settings = KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java)
        // runBlocking waits until uploadPhoto returns, so the repository call has finished before
        // the settings screen opens.
        kotlinx.coroutines.runBlocking { settings.uploadPhoto() }

        openFromSettings()
        // With a photo already registered, the screen opens on the registry rather than the intro.
        AppHost.waitForText(compose, app.getString(R.string.txt_facial_registry), runClock = true)
        AppHost.waitForText(compose, app.getString(R.string.txt_reset_facial_registry))
        compose.onNode(hasText(app.getString(R.string.btn_txt_reset_facial_registry)) and hasClickAction()).performClick()
        // After the reset click the intro text comes back, the same text takePhoto waits for
        // before starting.
        AppHost.waitForText(compose, app.getString(R.string.txt_before_config_id_facial), runClock = true)
    }

    @Test
    fun aPhotoTheCameraDidNotWriteIsRefused() {
        val activity = openFromSettings()
        takePhoto(activity, null)
        // Each poll idles the main looper so posted work runs, until the start button shows again
        // after the failed result.
        compose.waitUntil(5_000) {
            ShadowLooper.idleMainLooper()
            compose.onAllNodes(hasText(app.getString(R.string.btn_txt_start))).fetchSemanticsNodes().isNotEmpty()
        }
        // An extra settle gives any late upload or screen change time to happen before the
        // negative checks.
        AppHost.settle(500)
        assertTrue(compose.onAllNodes(hasText(app.getString(R.string.txt_is_your_best_photo))).fetchSemanticsNodes().isEmpty())
        assertTrue(images().isEmpty())
        // The activity stays open after the refusal.
        assertFalse(activity.isFinishing)
    }
}
