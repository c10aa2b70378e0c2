/*
 * Renders the facial-registry screen from a SettingsViewModel: a top bar with back navigation, a
 * title with a green check icon, and the registered face photo in a circle ringed by a dashed line
 * in the repository's primary colour. The repository's user photo URL and member settings drive
 * the screen. A missing photo sends the user straight to face configuration. The member settings
 * and the last-update timestamp decide whether a reset button or only a message is shown. Both
 * callbacks come from the caller, and the reset button reuses onNavConfigFace.
 */
package app.zenronor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import buttons.PrimaryButton
import app.ui.TopBar
import app.ui.ToolbarConfig
import app.ui.drawDashedCircle
import app.photo.loadPhoto
import app.dates.currentTimestamp
import app.dates.isDifferenceAtLeast
import java.text.SimpleDateFormat
import java.util.Locale
import app.facerecognition.config.SettingsViewModel
import theme.bodyTextStyle
import theme.titleTextStyle

@Composable
fun FacialRegistryContent(
    onBackPressed: () -> Unit,
    onNavConfigFace: () -> Unit,
    faceRecognitionViewModel: SettingsViewModel
) {
    // Read once per composition and shared by the dashed ring and the reset button.
    val themeColor = faceRecognitionViewModel.settingsRepository.colors.primaryColor()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                ToolbarConfig(
                    titleText = stringResource(R.string.txt_id_facial),
                    isBack = true,
                    onClickBack = onBackPressed,
                    colorComponent = colorResource(R.color.white),
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row {
                Text(
                    text = stringResource(R.string.txt_facial_registry),
                    fontWeight = FontWeight.Bold,
                    style = titleTextStyle(),
                )
                Spacer(
                    Modifier.width(8.dp)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_check_circle_green),
                    contentDescription = null,
                    tint = colorResource(R.color.status_green),
                )
            }
            Spacer(
                Modifier.height(32.dp)
            )

            // The photo is padded 10dp inside this 227dp circle, which leaves room for the dashed
            // ring around it.
            Box(
                modifier = Modifier.size(227.dp).clip(CircleShape)
            ) {
                // Without a registered photo the user is sent to the face configuration.
                val photo: Any = faceRecognitionViewModel.settingsRepository.user.urlFacialRecognition
                    ?: run {
                        // LaunchedEffect(Unit) runs the navigation once, while this branch stays
                        // in composition, instead of calling it on every recomposition.
                        LaunchedEffect(Unit) { onNavConfigFace() }
                        // This drawable is shown until navigation happens, and photo is typed Any
                        // so it can hold either this resource id or the URL.
                        R.drawable.nofoto
                    }
                loadPhoto(
                    Modifier.fillMaxSize().padding(10.dp).clip(CircleShape),
                    photo,
                    5,
                    placeholder = null
                )
                // It comes after loadPhoto, so anything it draws stacks above the photo in the
                // Box.
                drawDashedCircle(themeColor)
            }
            Spacer(
                Modifier.height(32.dp)
            )
            val repository = faceRecognitionViewModel.settingsRepository

            // The member flag allows a reset outright, and with no recorded update a reset is also
            // allowed.
            val permission = when {
                repository.memberSettings().canMemberUpdateFacialRecognitionPhoto -> true

                else -> {
                    val lastUpdate = repository.memberSettings().lastFacialRecognitionPhotoUpdate
                    if (lastUpdate != null) {
                        // The current time is formatted and parsed back with the same pattern and
                        // locale, so both dates go through the same parsing; a lastUpdate that
                        // doesn't match the pattern makes parse throw.
                        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                            .parse(currentTimestamp("yyyy-MM-dd'T'HH:mm:ss'Z'"))!!

                        val last = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                            .parse(lastUpdate)!!

                        // 12 * 60 * 60 = 43200, the number of seconds in twelve hours. For
                        // example, a last update at 08:00 checked at 15:00 gives a seven-hour gap,
                        // so permission is false; checked at 20:00 it becomes true.
                        isDifferenceAtLeast(now, last, 12 * 60 * 60)
                    } else {
                        true
                    }
                }
            }
            // This is worked out again on every recomposition, so the button can appear once
            // enough time has passed and the screen recomposes.
            if (permission) {
                Text(
                    text = stringResource(R.string.txt_reset_facial_registry),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                    style = bodyTextStyle(),
                )

                Spacer(
                    Modifier.height(16.dp)
                )

                // The button opens the same face configuration used when no photo is registered.
                PrimaryButton(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    text = stringResource(R.string.btn_txt_reset_facial_registry),
                    containerColor = themeColor,
                    contentColor = colorResource(R.color.white),
                    action = onNavConfigFace,
                )
            } else {
                // This message is shown instead of the button while the member flag is off and the
                // last update is still too recent.
                Text(
                    text = stringResource(R.string.txt_reset_facial_msg),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                    style = bodyTextStyle(),
                )
            }

        }
    }
}
