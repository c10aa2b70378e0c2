/*
 * Drives the save-session flow on Robolectric against a stub server. Each test launches real
 * activities through ActivityScenario, taps Compose nodes found by resource strings, and reads the
 * stored result back through the Koin-provided HistoryRepository. Activities the app starts are
 * not run: the shadow records their intents, and the test checks them and then launches them
 * itself or answers them. Camera, cropper and settings results are therefore fed in by hand. Login
 * must happen before each test and the server is stopped after, because the repository reads from
 * that server.
 */
package app.workout

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.zalnerix.workout.activities.SaveWorkoutSessionActivity
import com.zalnerix.workout.activities.SeeWorkoutActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.io.File

/**
 * From a workout being done (SeeWorkoutActivity's options, "Save to my workouts") the
 * member names the session, takes its photo (camera, then the image cropper) and marks it
 * favourite; the workout server keeps it among her own workouts in the self-assigned list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class SaveToMyWorkoutsTest {

    /**
     * The empty rule owns no activity, so each test launches its own with ActivityScenario and the
     * rule only finds and waits on the Compose content shown.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by logIn before each test and handed to AppHost.stop afterwards.
     */
    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Resolved from the global Koin container on each access, so it uses whatever container the
     * login set up.
     */
    private val history: HistoryRepository get() = get(HistoryRepository::class.java)

    @Before
    fun logIn() {
        // Starts the stub server and logs the member in; every later request in the test goes to
        // this server.
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        // Loads the member's settings, which the workout screens read.
        AppHost.loadSettings()
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun waitForText(text: String) = AppHost.waitForText(compose, text)

    private fun string(id: Int) = app.getString(id)

    /**
     * Reads the self-assigned list from the server; the cast throws, failing the test, if the
     * repository returns anything but Result.Success.
     */
    private fun myWorkouts(): SelfAssignedListData =
        (runBlocking { history.getSelfAssignedWorkoutsList() } as Result.Success).data

    /**
     * Intent for opening the save screen directly, without going through SeeWorkoutActivity.
     */
    private fun saveIntent(workoutId: String) =
        Intent(app, SaveWorkoutSessionActivity::class.java).putExtra("workoutId", workoutId)

    /** The camera writes the photo, then the cropper its crop into the file the app asks for. */
    private fun takePhoto(activity: Activity) {
        // The camera launch is only recorded by the shadow, not run, so the test takes the intent
        // and answers it.
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // An empty OK result is enough to move on; the next recorded start is then the cropper.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // The two !! fail the test if the cropper intent lacks its options bundle or if the
        // options lack a custom output URI.
        val options = crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!
            .getParcelable<CropImageOptions>(CropImage.CROP_IMAGE_EXTRA_OPTIONS)!!
        val output: Uri = options.customOutputUri!!
        // The cropper never runs, so the test writes an 8 by 8 JPEG itself into the photo folder,
        // under the output URI's last path segment, where the app looks for the crop.
        File(TextAndPhotoHelpers.photoFolder(app), output.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Both the original and the cropped URI of the result point at that file.
        val result = CropImage.ActivityResult(output, output, null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
    }

    @Test
    fun aWorkoutIsSavedToMyWorkoutsWithItsNamePhotoAndFavourite() {
        // Assigns the template on the server first; the returned data is the new workout's id.
        val workoutId = (runBlocking { history.assignWorkout("w-legs") } as Result.Success).data
        var started: Intent? = null
        ActivityScenario.launch<SeeWorkoutActivity>(
            Intent(app, SeeWorkoutActivity::class.java).putExtra("workoutId", workoutId).putExtra("destination", 1)
        ).use { scenario ->
            waitForText("Lunge")
            compose.onNodeWithText(string(R.string.txt_options)).performClick()
            waitForText(string(R.string.txt_option_save_to_my_workouts))
            compose.onNodeWithText(string(R.string.txt_option_save_to_my_workouts)).performClick()
            // nextStartedActivity removes the intent it returns, so the elvis keeps the first
            // intent found instead of overwriting it with null on a later poll.
            compose.waitUntil(10_000) {
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
        }
        assertEquals(SaveWorkoutSessionActivity::class.java.name, started!!.component!!.className)
        assertEquals(workoutId, started!!.getStringExtra("workoutId"))

        // Granted before launch so that taking a photo goes straight to the camera rather than to
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        ActivityScenario.launchActivityForResult<SaveWorkoutSessionActivity>(started).use { scenario ->
            waitForText(string(R.string.txt_title_save_session))
            // onNode needs exactly one match, so the screen must have a single text field and a
            // single toggle; the toggle is the favourite mark.
            compose.onNode(hasSetTextAction()).performTextInput("Friday legs")
            compose.onNode(isToggleable()).performClick()
            // The one clickable node with this content description opens the photo choice.
            compose.onNode(hasContentDescription("") and hasClickAction()).performClick()
            waitForText(string(R.string.txt_take_photo))
            compose.onNodeWithText(string(R.string.txt_take_photo)).performClick()
            // Lets the camera launch reach the shadow before takePhoto reads it.
            compose.waitForIdle()
            scenario.onActivity { takePhoto(it) }
            // Polls the view model until the cropped file has been read and encoded into the
            // template's photo.
            compose.waitUntil(10_000) {
                var photo = ""
                scenario.onActivity { photo = it.viewModel.workoutTemplate.base64photo }
                photo.isNotEmpty()
            }
            compose.waitForIdle()
            compose.onNodeWithText(string(R.string.btn_txt_save_edit_super_serie)).performClick()
            // The activity result is only complete once the activity finishes, so the test waits
            // for isFinishing before reading it.
            compose.waitUntil(10_000) {
                var finishing = false
                scenario.onActivity { finishing = it.isFinishing }
                finishing
            }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            assertTrue(scenario.result.resultData.getBooleanExtra("WORKOUT_SAVED", false))
        }
        // single fails if the name is missing or was saved twice.
        val saved = myWorkouts().myWorkouts.single { it.name == "Friday legs" }
        assertTrue(saved.isFavorite)
        // The photo was uploaded: the stored image is a URL under the stub server's images path.
        assertTrue(saved.image.orEmpty().startsWith("http://127.0.0.1:18080/utilities/images/"))
        // The saved session keeps two details from the assigned workout.
        assertEquals(2, saved.detailsCount)
    }

    @Test
    fun aBlankNameCantBeSavedAndAFailedSaveOffersToTryAgain() {
        // No workout with this id exists on the server, so the save is expected to fail.
        ActivityScenario.launch<SaveWorkoutSessionActivity>(saveIntent("no-such-workout")).use {
            waitForText(string(R.string.txt_title_save_session))
            // A name made only of spaces leaves the save button disabled.
            compose.onNode(hasSetTextAction()).performTextInput("   ")
            compose.onNodeWithText(string(R.string.btn_txt_save_edit_super_serie)).assertIsNotEnabled()

            // performTextInput adds to the text already in the field, so the name becomes the
            // spaces followed by Mine; that is why the final check trims.
            compose.onNode(hasSetTextAction()).performTextInput("Mine")
            compose.onNodeWithText(string(R.string.btn_txt_save_edit_super_serie)).performClick()
            waitForText(string(R.string.txt_something_didnt_go_well))
            // Retrying fails the same way, and the error text shows again.
            compose.onNodeWithText(string(R.string.btn_txt_try_again)).performClick()
            waitForText(string(R.string.txt_something_didnt_go_well))
        }
        // Neither attempt stored anything.
        assertTrue(myWorkouts().myWorkouts.none { it.name.trim() == "Mine" })
    }

    @Test
    fun photoPermissionsDeniedForGoodSendTheMemberToTheAppSettings() {
        ActivityScenario.launch<SaveWorkoutSessionActivity>(saveIntent("any")).use { scenario ->
            waitForText(string(R.string.txt_title_save_session))
            // Taps the photo area; without granted permissions this leads to a permission request
            // instead of the camera.
            compose.onNode(hasContentDescription("") and hasClickAction()).performClick()
            compose.waitForIdle()
            scenario.onActivity {
                // The shadow records the last request, and every permission in it is answered as
                // denied.
                val request = shadowOf(it).lastRequestedPermission
                it.onRequestPermissionsResult(
                    request.requestCode,
                    request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
                )
            }
            // After the denial the screen explains the photo permissions and offers the settings
            // button.
            waitForText(string(R.string.txt_permissions_photo))
            compose.onNodeWithText(string(R.string.btn_txt_settings)).performClick()
            scenario.onActivity {
                val settings = shadowOf(it).nextStartedActivity
                // The button opens this app's details page in the system settings, identified by a
                // package URI.
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
                assertEquals("package:" + app.packageName, settings.data.toString())
            }
        }
    }
}
