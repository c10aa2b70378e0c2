/*
 * Explains the face-recognition setup and runs its photo flow: the start button requests camera
 * permission, a grant creates a new photo URI and opens the camera, a successful capture sends
 * that URI to cropping, and the cropped result is passed to the view model to save. A save
 * reported as successful shows a success dialog whose button calls the navigation callback and
 * then hides the dialog. A denial shows a dialog that either asks again or opens the app's system
 * settings, depending on shouldShowRationale. The photo URI is held on the view model between the
 * permission callback and the camera callback, so it must be set before the camera launches.
 */
package app.zenronor

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import app.components.TextActionButton
import app.photo.CropPhotoContract
import app.photo.CropPhotoRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.toArgb
import components.LoadingScreen
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.DialogConfig
import app.ui.dialog.showLevelResultDialog
import app.facerecognition.config.FaceRecognitionConfigViewModel
import org.koin.androidx.compose.getViewModel

/**
 * Stateless layout with a titled top bar with back action, a start button pinned in the bottom
 * bar, and a scrollable body made of an icon, a bold title and four checklist rows; both colors
 * come from the caller, so it reads no view model state.
 */
@Composable
fun ZenroNorContent(
    onBackClick: () -> Unit,
    onStartClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color
) {
    // The Scaffold's padding values are applied to the Column, which keeps the scrolled content
    // clear of the top and bottom bars.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                ToolbarConfig(
                    titleText = stringResource(id = R.string.txt_id_facial),
                    isBack = true,
                    onClickBack = onBackClick,
                    colorComponent = colorResource(id = R.color.white)
                )
            )
        },
        bottomBar = {
            TextActionButton(
                text = stringResource(R.string.btn_txt_start),
                onClick = onStartClick,
                backgroundColor = backgroundColor,
                textColor = contentColor
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Tinted with backgroundColor, the same color used as the start button's background,
            // so the icon and the button match.
            Image(
                painter = painterResource(id = R.drawable.ic_face_recognition),
                contentDescription = null,
                modifier = Modifier
                    .padding(39.dp)
                    .size(45.dp)
                    .align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(backgroundColor)
            )
            // Bold weight is set both by fontWeight and by the bold18 style; the explicit
            // fontWeight takes precedence over the style's weight.
            Text(
                text = stringResource(id = R.string.txt_before_config_id_facial),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = TextAndPhotoHelpers.bold18()
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The array order matters: forEachIndexed gives each row its position, and only
            // position 3 gets special text, so adding or reordering entries changes which message
            // is affected.
            arrayOf(
                R.string.txt_before_config_id_facial_msg_1,
                R.string.txt_before_config_id_facial_msg_2,
                R.string.txt_before_config_id_facial_msg_3,
                R.string.txt_before_config_id_facial_msg_4
            ).forEachIndexed { index, resource ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = backgroundColor
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = when(index) {
                            // For the fourth row only, the text is the resource string, a space,
                            // then a fixed suffix string; every other index shows the resource
                            // unchanged.
                            3 -> String.format("%s %s", stringResource(id = resource), "\uD83D\uDE03")
                            else -> stringResource(id = resource)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        style = TextAndPhotoHelpers.bold16()
                    )
                }
                // Added after every row, including the last one, so the list ends with 16dp of
                // space before the final spacer.
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Extra blank space at the end of the scrollable column, below the last checklist row.
            Spacer(modifier = Modifier.height(102.dp))
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ZenroNorScreen(
    onBackPressed: () -> Unit,
    onNavWithPhoto: () -> Unit,
    viewModel: FaceRecognitionConfigViewModel = getViewModel()
) {
    val context = LocalContext.current
    // Set to true only from the crop result callback, and set back to false only by the success
    // dialog's button.
    var showPhotoSuccessDialog by remember { mutableStateOf(false) }
    // While saving is true, the loading screen replaces the content, but the dialogs below are
    // still composed and keep their visibility state.
    val isLoading by viewModel.saving.collectAsState()
    val colors = viewModel.settingsRepository.colors
    val backgroundColor = colors.primaryColor()
    val contentColor = colors.textOnPrimaryColor()

    // Recibe la foto recortada y la procesa en el view model
    val cropLauncher = rememberLauncherForActivityResult(CropPhotoContract()) { uri ->
        viewModel.savePhotoToZenroNor(uri, { saved -> if (saved) showPhotoSuccessDialog = true }, context)
    }

    // Tras tomar la foto, la envía a recortar
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            // The URI is read back from the view model, not captured locally; if it is null,
            // nothing is launched and the flow stops silently after a successful capture.
            viewModel.photoUri?.let { cropLauncher.launch(CropPhotoRequest(it, 2)) }
        }
    }

    // Set by the permission result and cleared on a later grant or on dismiss; confirming the
    // dialog does not hide it by itself.
    var showPermissionDialog by remember { mutableStateOf(false) }

    // Permiso de cámara
    val permissionState = rememberPermissionState("android.permission.CAMERA") { granted ->
        if (granted) {
            showPermissionDialog = false
            // A fresh URI is created on each grant, so each attempt writes to a new file in the
            // photo folder.
            val uri = TextAndPhotoHelpers.newPhotoUri(context, TextAndPhotoHelpers.photoFolder(context))
            // Must be stored before launching, because the TakePicture callback only reports
            // success and relies on this field to find the image.
            viewModel.photoUri = uri
            cameraLauncher.launch(uri)
        } else {
            showPermissionDialog = true
        }
    }

    if (isLoading) {
        // toArgb yields an Int color, which is widened to Long for LoadingScreen; for example,
        // opaque white 0xFFFFFFFF becomes -1 as an Int and -1L as a Long.
        LoadingScreen(color = backgroundColor.toArgb().toLong())
    } else {
        // The start button only requests the permission; the result callback above then decides
        // between opening the camera and showing the explanation dialog.
        ZenroNorContent(
            onBackClick = onBackPressed,
            onStartClick = { permissionState.launchPermissionRequest() },
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    }

    // Si ya no se puede volver a pedir el permiso, se abren los ajustes de la app
    ConfirmDialog(
        isVisible = showPermissionDialog,
        title = stringResource(R.string.txt_information_label),
        message = stringResource(
            if (permissionState.status.shouldShowRationale) R.string.txt_permission_take_photo_facial_id
            else R.string.txt_permission_take_photo_facial_id_settings
        ),
        confirmText = stringResource(
            if (permissionState.status.shouldShowRationale) R.string.txt_ok
            else R.string.btn_txt_settings
        ),
        onConfirm = {
            if (permissionState.status.shouldShowRationale) {
                // When a rationale can still be shown, confirming asks again; a grant then hides
                // the dialog through the result callback.
                permissionState.launchPermissionRequest()
            } else {
                // When no rationale is shown, confirming opens the app's details page in system
                // settings so the user can grant the permission there.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even if the composition's
                // context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A package scheme URI with the app's package name selects this app's details
                // page.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        },
        cancelText = stringResource(R.string.btn_txt_cancel),
        onDismiss = { showPermissionDialog = false },
        color = backgroundColor
    )

    // Diálogo de éxito tras configurar
    showLevelResultDialog(
        showPhotoSuccessDialog,
        DialogConfig(
            title = stringResource(R.string.txt_is_your_best_photo),
            message = stringResource(R.string.txt_zenronor_is_ok),
            buttonText = stringResource(R.string.btn_txt_it_is_understood),
            buttonAction = {
                onNavWithPhoto()
                showPhotoSuccessDialog = false
            }
        ),
        LevelResultScreen.SUCCESS
    )
}
