/*
 * Builds the workout screen's top app bar from a PickerState: a back button on the left, a title
 * in the middle, and sync and QR buttons on the right. The bar's color, title, click handlers and
 * enabled flags all come from that state, so callers change the bar by passing a different state.
 * The two side groups and the title share the width in a 1:2:1 ratio, which keeps the title
 * centered however many icons each side holds.
 */
package app.timer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

@Composable
fun WorkoutTopBar(
    config: PickerState,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    tint: Color,
    modifier: Modifier = Modifier
) {
    // A null topBarColor in the state falls back to the gray color resource.
    val backgroundColor = config.topBarColor ?: colorResource(id = R.color.gray) // Color topBar
    TopAppBar(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = backgroundColor,
        elevation = elevation,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This group and the right-hand group both have weight 1 and the title has weight 2,
            // so in a 360 dp row the widths are 90, 180 and 90 dp.
            Row(modifier = Modifier.weight(1f)) {
                Spacer(modifier = Modifier.size(16.dp))
                // WorkoutScreenBodyFactory builds the click handler from the state. remember keyed
                // on config rebuilds it only when config changes, not on every recomposition.
                IconButton(onClick = remember(config) { WorkoutScreenBodyFactory(config) }) {
                    // BackArrowIcon(config) returns a function, and calling it here draws the
                    // icon.
                    BackArrowIcon(config)()
                }
                // Invisible placeholder that keeps the title centered
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_left_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.distance_switch_to_header))
                        .alpha(0f),
                    tint = colorResource(R.color.gray_tint_icon)
                )
            }
            // A null title shows as empty text. Long titles wrap to at most two lines and then end
            // with an ellipsis.
            Text(
                text = config.title ?: "",
                modifier = Modifier.weight(2f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h6,
            )
            Row(modifier = Modifier.weight(1f)) {
                // A disabled button ignores taps. Each icon decides how the disabled state looks;
                // the QR icon, for example, turns transparent.
                IconButton(onClick = config.onSyncClick, enabled = config.isSyncEnabled) {
                    SyncIcon(config, tint)()
                }
                IconButton(onClick = config.onQrClick, enabled = config.isQrEnabled) {
                    QrIconContent(config)
                }
                // Matches the 16 dp spacer before the back button, so both outer edges get the
                // same padding.
                Spacer(modifier = Modifier.size(16.dp))
            }
        }
    }
}
