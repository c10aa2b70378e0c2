/*
 * Shows a fixed-height image box with a floating edit button that lets the user replace the image
 * from the camera or the gallery. The new picture always goes through a crop step before it is
 * handed back through onSaveImage. Tapping the button both marks the source dialog as wanted and
 * requests camera and image-read permissions, and the source dialog appears only once every
 * permission is granted. Gallery and camera results feed one shared crop launcher, and
 * selectedOption, set when the user picks a source, tells onSaveImage which source produced the
 * cropped URI. When permissions stay denied with no rationale left to show, a confirm dialog
 * offers to open the app's system settings instead.
 */
package app.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.shouldShowRationale
import alerts.ConfirmDialog
import app.ui.dialog.ImageSourceDialog
import imagecrop.CropImageContract
import imagecrop.CropImageInput
import fk.PickImageContract
import images.UriImage

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ImagePicker(
    modifier: Modifier = Modifier,
    uri: Uri?,
    onSaveImage: (PhotoSourceOption, Uri?) -> Unit,
    containerColor: Color,
    contentColor: Color
) {
    // Records that the user asked for the source dialog; it is only shown together with a full
    // permission grant, so it can stay true while the permission request is still pending.
    var dialogVisible by remember { mutableStateOf(false) }
    // Becomes true once a permission result arrives, so the settings dialog cannot appear before
    // any request has been answered; both settings-dialog buttons reset it.
    var permissionsRequested by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // On Android 13 (TIRAMISU) and later, reading images needs READ_MEDIA_IMAGES, while earlier
    // versions use READ_EXTERNAL_STORAGE; the camera permission is requested on every version.
    val permissions = listOf(
        Manifest.permission.CAMERA,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    val multiplePermissionsState = rememberMultiplePermissionsState(
        permissions,
        onPermissionsResult = {
            permissionsRequested = true
        }
    )

    // Necesitamos guardar temporalmente la URI de la foto tomada y la opción seleccionada
    val pendingPhotoUri = remember { mutableStateOf<Uri?>(null) }
    // Set just before a launcher fires and read after cropping to tag the result; while it is
    // null, a cropped URI is dropped without calling onSaveImage.
    val selectedOption = remember { mutableStateOf<PhotoSourceOption?>(null) }

    // Lanzadores fuera de los callbacks
    val cropLauncher = rememberLauncherForActivityResult(
        CropImageContract(), { result ->
        if (result != null) {
            // A result whose string form is "CLOSE_VIEW" is ignored, so nothing is saved; a null
            // result is reported to the user as an image-too-big toast.
            if (result.toString() != "CLOSE_VIEW") {
                selectedOption.value?.let { option ->
                    onSaveImage(option, result)
                }
            }
        } else {
            Toast.makeText(
                context,
                R.string.txt_image_very_big,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    )

    // The camera writes into the URI that onCamera stored in pendingPhotoUri before launching; on
    // success that same URI is sent to crop, and on failure nothing happens.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
        { success ->
            if (success) {
                pendingPhotoUri.value?.let { uri ->
                    cropLauncher.launch(
                        CropImageInput(
                            sourceUri = uri,
                            4,
                        )
                    )
                }
            }
        }
    )

    // The picked URI replaces pendingPhotoUri, and crop runs only when it is non-null, so a
    // cancelled pick leaves the image unchanged.
    val pickMediaLauncher = rememberLauncherForActivityResult(
        PickImageContract(), { uri ->
        pendingPhotoUri.value = uri
        pendingPhotoUri.value?.let { pendingUri ->
            cropLauncher.launch(
                CropImageInput(
                    sourceUri = pendingUri,
                    4,
                )
            )
        }
    }
    )

    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(206.dp)
            .background(colorResource(R.color.gray), RoundedCornerShape(5.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Shows a placeholder camera icon while there is no image; otherwise it loads uri, cropped
        // to fill the rounded box.
        if (uri == null)
            Icon(
                imageVector = Icons.Filled.PhotoCamera,
                contentDescription = "",
                modifier = Modifier.size(102.dp),
                tint = colorResource(R.color.gray_edit_parameters_active)
            )
        else
            UriImage(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(5.dp)),
                model = uri,
                scale = 5,
                contentScale = ContentScale.Crop,
                contentDescription = ""
            )


        // The permission request is launched on every tap, even when everything is already
        // granted; the source dialog then appears as soon as all grants are in.
        FloatingActionButton(
            onClick = {
                dialogVisible = true
                multiplePermissionsState.launchMultiplePermissionRequest()
            },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
            backgroundColor = containerColor,
            content = {
                Icon(
                    painterResource(R.drawable.ic_edit),
                    contentDescription = "",
                    tint = contentColor
                )
            },
        )
    }

    // Permisos denegados sin opción de volver a pedirlos: se ofrece ir a los ajustes
    val showSettingsDialog =
        permissionsRequested && multiplePermissionsState.permissions.any {
            // The dialog needs every one of these at once: a permission result already received,
            // at least one permission not granted, no revoked permission still offering a
            // rationale, and no rationale for the group. For example, after a first denial the
            // rationale is still true, so no dialog appears.
            !it.status.isGranted
        } && multiplePermissionsState
            .revokedPermissions.all { !it.status.isGranted && !it.status.shouldShowRationale } &&
                !multiplePermissionsState.shouldShowRationale


    val title = stringResource(id = R.string.txt_information_label)
    val message = stringResource(id = R.string.txt_permissions_photo)
    val confirmText = stringResource(id = R.string.btn_txt_settings)
    // Clears both flags so neither dialog reopens on its own, then opens this app's details page
    // in system settings through a package URI; the NEW_TASK flag lets the start work from a
    // non-activity context.
    val onConfirmClick = {
        dialogVisible = false
        permissionsRequested = false
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }
    val dismissText = stringResource(id = R.string.btn_txt_cancel)
    // Visibility follows showSettingsDialog, which is recomputed on each recomposition; dismissing
    // clears permissionsRequested, so the dialog stays hidden until the next permission result.
    ConfirmDialog(
        title = title,
        message =message,
        confirmText = confirmText,
        dismissText = dismissText,
        onConfirm = onConfirmClick,
        onDismiss = {
            dialogVisible = false
            permissionsRequested = false
        },
        isVisible = showSettingsDialog,
        color = containerColor
    )

    // Each choice hides the dialog and records the source before launching. The camera path
    // creates a fresh URI in the photo folder and keeps it in pendingPhotoUri, so the take-picture
    // callback can crop that file.
    ImageSourceDialog(
        title = stringResource(id = R.string.txt_add_image),
        show = dialogVisible && multiplePermissionsState.allPermissionsGranted,
        backgroundColor = containerColor,
        onDismiss = {
            dialogVisible = false
        },
        onGallery = {
            dialogVisible = false
            selectedOption.value = PhotoSourceOption.ChoosePhotoGalleryAction
            pickMediaLauncher.launch(0)
        },
        onCamera = {
            dialogVisible = false
            selectedOption.value = PhotoSourceOption.TakePhotoAction
            pendingPhotoUri.value = TextAndPhotoHelpers.newPhotoUri(context, TextAndPhotoHelpers.photoFolder(context))
            takePictureLauncher.launch(pendingPhotoUri.value!!)
        }
    )
}
