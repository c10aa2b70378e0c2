/*
 * Shows a circular photo with an edit button and runs the flow for replacing the photo. The button
 * requests camera and image-read permissions, and a source dialog then offers gallery or camera.
 * The chosen picture goes to the image editor launcher, and the edited Uri reaches onSaveImage
 * together with the source that was chosen. Compose state flags decide which of two dialogs is
 * visible. pendingUri and pendingAction carry the picked file and its source across three
 * activity-result launchers, so each must be set before its launcher starts.
 */
package app.photo2

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import bx.SourceImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.shouldShowRationale
import com.Zaltalin.TgApp.R
import imagecrop.CropImageContract as ImageEditContract
import imagecrop.CropImageInput as ImageEditInput
import fk.PickImageContract
import app.ui.PhotoSourceOption
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.ImageSourceDialog

/**
 * When imageSource is non-null it fills the circle; otherwise initialLabel.second is shown if
 * initialLabel.first is true, else the nofoto drawable. optionsDialogBgColor colours the edit
 * button and both dialogs.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
public fun ImagePicker(
    imageSource: Any?,
    onSaveImage: (PhotoSourceOption, Uri) -> Unit,
    optionsDialogBgColor: Color,
    iconColor: Color,
    initialLabel: Pair<Boolean, String> = false to ""
) {
    // Set when the edit button is pressed; together with a full permission grant it opens the
    // source dialog, not the settings dialog.
    var showRationale by remember { mutableStateOf(false) }
    // Becomes true once a permission result arrives and stays true until a settings-dialog button
    // resets it, so the settings dialog cannot appear before any request.
    var showDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Holds the file to edit: the camera target set before capture, or the gallery result.
    var pendingUri by remember { mutableStateOf<Uri?>(null) }
    // Records the chosen source; if it is still null, onSaveImage is skipped.
    var pendingAction by remember { mutableStateOf<PhotoSourceOption?>(null) }

    // The read permission depends on API level: READ_MEDIA_IMAGES on API 33 (Tiramisu) and up,
    // READ_EXTERNAL_STORAGE below.
    val permissionState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.CAMERA,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                Manifest.permission.READ_MEDIA_IMAGES
            else
                Manifest.permission.READ_EXTERNAL_STORAGE
        ),
        onPermissionsResult = { showDialog = true }
    )

    // Final stage shared by both sources: it receives the edited Uri.
    val imagePicker = rememberLauncherForActivityResult(
        contract = ImageEditContract(),
        onResult = { uri ->
            if (uri != null) {
                // A result whose string is "CLOSE_VIEW" is ignored, so nothing is saved.
                if (uri.toString() != "CLOSE_VIEW") {
                    pendingAction?.let { action -> onSaveImage(action, uri) }
                }
            } else {
                // A null result is reported with the txt_image_very_big toast.
                Toast.makeText(context, R.string.txt_image_very_big, Toast.LENGTH_SHORT).show()
            }
        }
    )

    val resultLauncher = rememberLauncherForActivityResult(
        contract = PickImageContract()
    ) { uri ->
        pendingUri = uri
        // A cancelled gallery pick gives null, so the editor is not launched.
        pendingUri?.let { imagePicker.launch(ImageEditInput(it, 2)) }
    }

    val cameraImage =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) {
            // False when capture failed or was cancelled; then no editor runs and pendingUri keeps
            // the unused target.
            if (it) {
                pendingUri?.let { uri -> imagePicker.launch(ImageEditInput(uri, 2)) }
            }
        }

    // Permissions were denied and no rationale can be shown: offer the app settings instead
    val shouldShowRationale = showDialog &&
            permissionState.permissions.any { !it.status.isGranted } &&
            permissionState.revokedPermissions.all {
                // Example: after the user denies both permissions twice, neither may show a
                // rationale, so this holds and settings are offered instead of another request.
                !it.status.isGranted && !it.status.shouldShowRationale
            } && !permissionState.shouldShowRationale

    // Resolved during composition because stringResource is a composable call.
    val informationLabel = stringResource(R.string.txt_information_label)
    val labelText = stringResource(R.string.txt_permissions_photo)
    val labelPositive = stringResource(R.string.btn_txt_settings)
    val labelNegative = stringResource(R.string.btn_txt_cancel)
    val titleImagePicker = stringResource(R.string.txt_add_image)

    // Closes both dialogs, then opens this app's system details page.
    val onPositiveListener = {
        showRationale = false
        showDialog = false
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Needed when startActivity is called from a context that may not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The package Uri selects which app's settings page opens.
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    val onNegativeListener: () -> Unit = {
        showRationale = false
        showDialog = false
    }

    // showRationale is set first, so if every permission ends up granted the source dialog
    // appears; a denial instead leads, through showDialog, to the settings dialog.
    val requestPermissions = {
        showRationale = true
        permissionState.launchMultiplePermissionRequest()
    }

    ConstraintLayout {
        val (image, editButton) = createRefs()
        // Shared by all three branches: a 104dp circle with a 1dp circular shadow.
        val imageModifier = Modifier
            .constrainAs(image, photoPlaceholderConstraints)
            .size(104.dp)
            .shadow(1.dp, CircleShape)
        // Priority: the supplied source, then the text label, then the placeholder drawable.
        if (imageSource != null) {
            SourceImage(
                modifier = imageModifier.background(colorResource(R.color.white), CircleShape),
                source = imageSource,
                contentScale = ContentScale.Crop
            )
        } else {
            if (initialLabel.first) {
                ImageLabel(
                    modifier = imageModifier,
                    text = initialLabel.second,
                    style = TextAndPhotoHelpers.regular12().copy(color = colorResource(R.color.text_gray_2))
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.nofoto),
                    contentDescription = null,
                    modifier = imageModifier.background(colorResource(R.color.white), CircleShape)
                )
            }
        }
        // The 1dp padding on the inner button leaves a thin gray_4 ring around the
        // optionsDialogBgColor fill.
        Box(
            modifier = Modifier
                .constrainAs(editButton, photoLabelConstraints)
                .background(colorResource(R.color.gray_4), CircleShape)
                .size(28.dp)
        ) {
            IconButton(
                onClick = {
                    requestPermissions()
                },
                modifier = Modifier
                    .padding(1.dp)
                    .background(optionsDialogBgColor, CircleShape)
                    .fillMaxSize()
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = iconColor
                )
            }
        }
    }

    // Visible only while shouldShowRationale holds; confirm opens settings, and dismiss hides it
    // by clearing both flags.
    ConfirmDialog(
        title = informationLabel,
        message = labelText,
        confirmText = labelPositive,
        cancelText = labelNegative,
        onConfirm = onPositiveListener,
        onDismiss = onNegativeListener,
        isVisible = shouldShowRationale,
        color = optionsDialogBgColor
    )

    // Shown only after the edit button is pressed and every permission is granted. The camera
    // branch stores a new file Uri in pendingUri before launching, because TakePicture returns
    // only a success flag and its callback reads the path back from pendingUri.
    ImageSourceDialog(
        title = titleImagePicker,
        show = showRationale && permissionState.allPermissionsGranted,
        onDismiss = {
            showRationale = false
        },
        onGallery = {
            showRationale = false
            pendingAction = PhotoSourceOption.ChoosePhotoGalleryAction
            resultLauncher.launch(0)
        },
        onCamera = {
            showRationale = false
            pendingAction = PhotoSourceOption.TakePhotoAction
            val uri = TextAndPhotoHelpers.newPhotoUri(context, TextAndPhotoHelpers.photoFolder(context))
            pendingUri = uri
            cameraImage.launch(uri)
        },
        backgroundColor = optionsDialogBgColor
    )
}
