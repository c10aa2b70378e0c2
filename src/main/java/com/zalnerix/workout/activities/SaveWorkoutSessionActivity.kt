/*
 * Shows the screen for saving a workout session and gets a photo for it from the camera or the
 * gallery, then crops it. The workout target comes lazily from the intent extras and feeds the
 * view model, while the composable content gets this activity. Once all permissions are granted,
 * permissionLauncher starts camera capture or image picking according to photoActions. Both paths
 * end in cropLauncher, which hands the cropped uri to the view model. photoUri carries the new
 * photo's uri from the permission callback to the capture result.
 */
package com.zalnerix.workout.activities

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import ui.base.ScaledComponentActivity
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.composable.AppScaffold
import app.ui.PhotoSourceOption
import androidx.compose.ui.platform.TextAndPhotoHelpers
import imagecrop.CropImageContract
import imagecrop.CropImageInput
import fk.PickImageContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import livedata.PermissionState
import workout.viewmodels.saveworkouts.SaveToMyWorkoutsViewModel
import workout.viewmodels.saveworkouts.WorkoutTarget
import com.zalnerix.workout.activities.SaveWorkoutSessionContent as Content

class SaveWorkoutSessionActivity : ScaledComponentActivity() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private var photoUri: Uri? = null
    /**
     * Must be set before permissionLauncher or cropLauncher returns a result, because both read
     * it.
     */
    internal lateinit var photoActions: PhotoSourceOption

    /**
     * Reading target.value here triggers the lazy lookup, and the result may be null.
     */
    internal val viewModel: SaveToMyWorkoutsViewModel by viewModel(
        parameters = {
            parametersOf(
                target.value
            )
        }
    )

    /**
     * workoutId takes priority: extras holding both keys give WorkoutTargetById, and extras
     * holding only programId give WorkoutTargetByKey.
     */
    private val target: Lazy<WorkoutTarget?> = lazy {
        intent.extras?.getString("workoutId")?.let { workoutId ->
            WorkoutTarget.WorkoutTargetById(value = workoutId)
        } ?: intent.extras?.getString("programId")?.let { key ->
            WorkoutTarget.WorkoutTargetByKey(value = key)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish() does not return from onCreate, so the content below is still set.
        if (target.value == null) {
            finish()
        }
        setContent {
            AppScaffold {
                Content(
                    activity = this
                )
            }
        }
    }

    /**
     * Always two entries: CAMERA, plus READ_MEDIA_IMAGES on Android 13 and above or
     * READ_EXTERNAL_STORAGE below that.
     */
    internal val permissions = arrayOf(
        android.Manifest.permission.CAMERA,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            android.Manifest.permission.READ_MEDIA_IMAGES
        else android.Manifest.permission.READ_EXTERNAL_STORAGE
    )

    internal val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            val filteredList = isGranted.filter { !it.value }
            if (filteredList.isEmpty()) {
                viewModel.updatePermissionsGranted(
                    PermissionState.PERMISSIONS_NOT_CONSULTED
                )
                when (photoActions) {
                    PhotoSourceOption.TakePhotoAction -> {
                        // TakePicture reports only success, so the uri is kept in photoUri for the
                        // capture callback to crop.
                        val uri = TextAndPhotoHelpers.newPhotoUri(
                            this@SaveWorkoutSessionActivity,
                            TextAndPhotoHelpers.photoFolder(this@SaveWorkoutSessionActivity)
                        )
                        photoUri = uri
                        takePhotoLauncher.launch(uri)
                    }

                    else -> pickImageLauncher.launch(DEFAULT_INDEX)
                }
            } else {
                // shouldShowRequestPermissionRationale is false when the user chose not to be
                // asked again, which separates a permanent denial from a temporary one.
                val shouldProvideRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            android.Manifest.permission.READ_MEDIA_IMAGES
                        else android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) || ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        android.Manifest.permission.CAMERA
                    )
                if (shouldProvideRationale) {
                    viewModel.updatePermissionsGranted(
                        PermissionState.SOME_OR_ALL_PERMISSIONS_REVOCATED
                    )
                } else {
                    viewModel.updatePermissionsGranted(
                        PermissionState.SOME_OR_ALL_PERMISSIONS_REVOCATED_PERMANENT
                    )
                }
            }
        }

    // Take device photo
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                // Nothing is cropped if photoUri was never set.
                photoUri?.let { uri ->
                    cropLauncher.launch(
                        CropImageInput(
                            sourceUri = uri,
                            scale = 4
                        )
                    )
                }
            }
        }

    // Pick a photo from the device
    private val pickImageLauncher = registerForActivityResult(PickImageContract()) { uri ->
        photoUri = uri
        // A cancelled pick gives null, which clears photoUri and starts no crop.
        uri?.let {
            cropLauncher.launch(
                CropImageInput(
                    sourceUri = it,
                    scale = 4
                )
            )
        }
    }

    // Crop photo
    private val cropLauncher =
        registerForActivityResult(CropImageContract()) { uri ->
            val success = uri
                ?.also {
                    // Check that the user didn't close the crop view
                    if (it.toString() != "CLOSE_VIEW") viewModel.updateWorkoutImage(photoActions, it)
                } != null

            // Only a null crop result reaches the image-too-big message.
            if (!success)
                Toast.makeText(
                    this,
                    R.string.txt_image_very_big,
                    Toast.LENGTH_SHORT
                ).show()
        }

}
