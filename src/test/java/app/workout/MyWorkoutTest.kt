/*
 * Opens one of the member's own workouts from the self-assigned list and exercises its preview.
 * Each test logs in, loads settings and clears file provider folders, then launches the list
 * activity with ActivityScenario. openAnasCore and openOption walk the visible UI by text.
 * takePhoto answers the camera and cropper requests the way those activities would, writing a
 * small JPEG where the app expects the crop. After each scenario closes, myWorkouts reads the
 * member's workouts from the repository, so the assertions check what the server stored, not only
 * what the screen showed.
 */
package app.workout

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import java.io.File
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout
import com.zalnerix.home.CenterTabScreen
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * One of the member's own workouts ("my workouts" in the self-assigned list) opens its
 * preview (showMyWorkoutScreen): its exercises, the options to edit (name, favourite, photo) or delete it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class MyWorkoutTest {

    /**
     * Sets no content; it only lets the tests find nodes in activities started through
     * ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        // Starts the stub server and logs the member in before any screen opens.
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
        // Clears stored file provider folders, so the photo folder the app uses matches the one
        // takePhoto writes to.
        AppHost.forgetFileProviderFolders()
    }

    @After
    fun stop() = AppHost.stop(server)

    /**
     * runClock = true also advances the Compose clock while waiting, so animations do not block
     * the wait.
     */
    private fun waitForText(text: String) = AppHost.waitForText(compose, text, runClock = true)

    private fun string(id: Int) = app.getString(id)

    private fun myWorkouts(): List<SelfAssignedWorkout> =
        (runBlocking { get<HistoryRepository>(HistoryRepository::class.java).getSelfAssignedWorkoutsList() } as Result.Success).data.myWorkouts

    /** The list's "My workouts" tab, Ana's own workout opened. */
    private fun openAnasCore() {
        waitForText(string(R.string.txt_my_workouts))
        compose.onNodeWithText(string(R.string.txt_my_workouts)).performClick()
        waitForText("Ana's core")
        compose.onNodeWithText("Ana's core").performScrollTo().performClick()
        waitForText("Plank")
    }

    private fun openOption(option: Int) {
        // The options menu has to be open before the chosen option's text can be found and
        // clicked.
        compose.onNodeWithText(string(R.string.txt_options)).performClick()
        waitForText(string(option))
        compose.onNodeWithText(string(option)).performClick()
    }

    /** The camera writes the photo, then the cropper its crop into the file the app asks for. */
    private fun takePhoto(activity: Activity) {
        // The camera is the first request; it is answered with RESULT_OK and an empty intent, and
        // the photo itself is written below.
        val camera = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // The cropper's request follows the camera's, and its options bundle carries the output
        // URI the app picked.
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        val output: Uri = crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!
            .getParcelable<CropImageOptions>(CropImage.CROP_IMAGE_EXTRA_OPTIONS)!!.customOutputUri!!
        // The 8x8 JPEG is written into the app's photo folder under the URI's last path segment,
        // so a file exists where the app will read the crop.
        File(TextAndPhotoHelpers.photoFolder(app), output.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The URI is used as both the original and the cropped image; the other fields are left
        // empty.
        val result = CropImage.ActivityResult(output, output, null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
    }

    @Test
    fun myWorkoutShowsItsExercisesAndIsRenamedAndMadeAFavourite() {
        // Granted up front so the camera option opens the camera without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        var started: Intent? = null
        // The home tab is set as content of a plain activity; tapping Workouts only records the
        // intent it starts, which is then kept.
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity { it.setContent { CenterTabScreen() } }
            waitForText("Workouts")
            compose.onNodeWithText("Workouts").performClick()
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        }
        // The list activity is launched from the intent the home tab produced, so it gets the same
        // extras.
        ActivityScenario.launch<SelfAssignedWorkoutListActivity>(started).use {
            openAnasCore()
            // An exercise's options: its details
            compose.onNodeWithText("Plank").performClick()
            waitForText(string(R.string.txt_show_details))
            compose.onNodeWithText(string(R.string.txt_show_details)).performClick()
            waitForText(string(R.string.txt_historical))
            // Back returns from the exercise details to the preview, where the options button
            // shows again.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitForText(string(R.string.txt_options))

            openOption(R.string.txt_edit_workout_title)
            // Only the dialog's text field has a set-text action, so clearing and typing go to the
            // name field.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextClearance()
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Core blast")
            // The dialog's toggle is the favourite switch; the click turns it on.
            compose.onNode(isToggleable() and hasAnyAncestor(isDialog())).performClick()
            // A new photo from the camera
            compose.onNode(hasContentDescription("") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
            // The photo button opens a choice, and taking a photo starts the camera request that
            // takePhoto answers.
            waitForText(string(R.string.txt_take_photo))
            compose.onNodeWithText(string(R.string.txt_take_photo)).performClick()
            compose.waitForIdle()
            it.onActivity { activity -> takePhoto(activity) }
            // The photo is read on a background thread before the form takes it.
            AppHost.settle(1_500)
            // Saving sends the new name, favourite flag and photo together.
            compose.onNode(hasText(string(R.string.btn_txt_save_edit_super_serie)) and hasAnyAncestor(isDialog())).performClick()
            // Saved, the dialog closes and the preview shows the new name.
            waitForText("Core blast")
        }
        // The member still has exactly one workout, now holding the edited values.
        val saved = myWorkouts().single()
        assertEquals("Core blast", saved.name)
        assertTrue(saved.isFavorite)
        // The saved image points at an image the stub server stored, so the photo was uploaded.
        assertTrue(saved.image.orEmpty().startsWith("http://127.0.0.1:18080/utilities/images/"))
    }

    /** The edit form checks the name: a blank one can't be saved, and the server keeps the old one. */
    @Test
    fun aBlankNameCannotBeSaved() {
        // Launched straight from a plain intent, without going through the home tab.
        ActivityScenario.launch<SelfAssignedWorkoutListActivity>(Intent(app, SelfAssignedWorkoutListActivity::class.java)).use {
            openAnasCore()
            openOption(R.string.txt_edit_workout_title)
            val save = compose.onNode(hasText(string(R.string.btn_txt_save_edit_super_serie)) and hasAnyAncestor(isDialog()))
            // Save is enabled while the field holds the current name.
            save.assertIsEnabled()
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextClearance()
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("   ")
            // A name of only spaces counts as blank, so Save is disabled.
            save.assertIsNotEnabled()
        }
        // Nothing was saved, so the server still has the old name.
        assertEquals("Ana's core", myWorkouts().single().name)
    }

    /** The preview's switch marks my workout a favourite on the server; Delete removes it and closes the preview. */
    @Test
    fun theSwitchMakesItAFavouriteAndDeleteRemovesIt() {
        ActivityScenario.launch<SelfAssignedWorkoutListActivity>(Intent(app, SelfAssignedWorkoutListActivity::class.java)).use {
            openAnasCore()
            // onNode needs exactly one match, so the preview must have a single toggleable node,
            // its favourite switch.
            compose.onNode(isToggleable()).performClick()
            // Polls the repository until the server reports the workout as a favourite.
            compose.waitUntil(10_000) { myWorkouts().single().isFavorite }

            openOption(R.string.txt_option_delete_my_workout)
            // Deleting removes the workout on the server; the test polls until the list is empty.
            compose.waitUntil(10_000) { myWorkouts().isEmpty() }
            // Back at the list, which no longer has it
            waitForText(string(R.string.txt_my_workouts))
            // Waits until the list screen no longer shows the deleted workout.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ana's core")).fetchSemanticsNodes().isEmpty() }
        }
        // Checked once more after the scenario has closed.
        assertNull(myWorkouts().firstOrNull())
    }
}
