/*
 * Builds a Compose screen where the user must select a single option before the Next button at the
 * bottom becomes enabled. One remembered Boolean state, isChecked, is shared by the bottom button,
 * the clickable option row and the radio image. Tapping the row runs SetTrueAction, which flips
 * the state to true. The recomposition that follows enables the button, disables further row
 * clicks and swaps the empty radio image for the tinted checked one. Navigation is left to the
 * caller through onBackPressed and onNavToInstrucctions, and showCheck only toggles a green icon
 * beside the option title without touching the selection state.
 */
package app.twofactor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.AppHelpers
import app.ui.TopBar
import app.ui.ToolbarConfig
import com.Zaltalin.TgApp.R
import icons.SelectionIcons
import androidx.compose.ui.draw.alpha

/**
 * The color parameter tints both the Next button background and the checked radio image, so the
 * two match, while otherColor sets only the button text.
 */
@Composable
fun twoFactorScreen(
    color: Color,
    otherColor: Color,
    onBackPressed: () -> Unit,
    onNavToInstrucctions: () -> Unit,
    showCheck: Boolean
) {
    // Starts as false whenever the screen enters composition, because remember keeps the value
    // across recompositions only. No code here sets it back to false, so once the row is tapped
    // the button stays enabled.
    var isChecked = remember { mutableStateOf(false) }
    // Scaffold keeps the top bar and the Next button outside the scrolling column and passes the
    // space they take in as paddingValues.
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TopBar(
                toolbarConfig = ToolbarConfig(
                    titleText = stringResource(id = R.string.btn_torviren),
                    isBack = true,
                    onClickBack = onBackPressed,
                    colorComponent = Color.White
                )
            )
        },
        bottomBar = {
            AppHelpers.PrimaryButton(
                modifier = Modifier
                    .background(colorResource(id = R.color.gray_2_old), RectangleShape)
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.btn_txt_next),
                enabled = isChecked.value,
                backgroundColor = color,
                textColor = otherColor,
                onClick = onNavToInstrucctions
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
        ) {
            // This 16dp padding sits inside the scrolled content, so it scrolls along with the
            // text instead of framing the viewport.
            Column(modifier = Modifier.padding(16.dp)) {
                // Keeps the heading text and the lock icon vertically centered against each other.
                Row(
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.txt_torviren_title_info),
                        modifier = Modifier.padding(end = 8.dp),
                        style = TextAndPhotoHelpers.medium16()
                    )
                    // The lock icon is decorative, and its null contentDescription keeps it out of
                    // accessibility announcements.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_lock_v2),
                        contentDescription = null,
                        tint = colorResource(id = R.color.block_band)
                    )
                }
                // Takes the regular 12 style and changes only the font weight to bold through
                // copy, leaving the other attributes as they are.
                Text(
                    text = stringResource(id = R.string.txt_torviren_title_description),
                    style = TextAndPhotoHelpers.regular12().copy(fontWeight = FontWeight.Bold)
                )
                // The 40dp top padding separates the introductory text from the selectable option
                // section.
                Text(
                    text = stringResource(id = R.string.txt_torviren_op_title),
                    modifier = Modifier.padding(top = 40.dp, bottom = 16.dp),
                    style = TextAndPhotoHelpers.bold20()
                )
                // The option can be selected once; afterwards it stays selected
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(id = R.color.gray))
                        .clickable(
                            enabled = !isChecked.value,
                            onClick = remember(isChecked) { SetTrueAction(isChecked) }
                        )
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This left column holds only the radio image, and each image's 16dp end
                    // padding spaces it from the text column.
                    Column {
                        // Reading isChecked.value here means the flip to true recomposes this
                        // branch and shows the checked image.
                        if (isChecked.value) {
                            // The checked image sits on a white circle and is tinted with the
                            // caller's color.
                            Image(
                                imageVector = SelectionIcons.checked(),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 16.dp).alpha(1.0f)
                                    .background(colorResource(id = R.color.white), CircleShape),
                                colorFilter = ColorFilter.tint(color)
                            )
                        } else {
                            // The unselected state shows the stock Material radio outline tinted
                            // gray.
                            Image(
                                imageVector = Icons.Filled.RadioButtonUnchecked,
                                contentDescription = null,
                                modifier = Modifier.padding(end = 16.dp),
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.gray_tint_icon))
                            )
                        }
                    }
                    Column {
                        Row(
                            modifier = Modifier.padding(bottom = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.txt_torviren_op_des_title),
                                style = TextAndPhotoHelpers.bold14()
                            )
                            // The weighted spacer takes whatever width the row leaves after the
                            // title, which pushes the optional icon to the row's end.
                            Spacer(modifier = Modifier.weight(1f))
                            // showCheck is independent of isChecked, so the green icon can appear
                            // before any selection, and selecting never shows it.
                            if (showCheck) {
                                // Sized to 17dp so it lines up with the bold 14 title beside it.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_check_circle_green),
                                    contentDescription = " ",
                                    modifier = Modifier.size(17.dp),
                                    tint = colorResource(id = R.color.status_green)
                                )
                            }
                        }
                        Text(
                            text = stringResource(id = R.string.txt_torviren_op_des_body),
                            style = TextAndPhotoHelpers.regular14()
                        )
                    }
                }
            }
        }
    }
}
