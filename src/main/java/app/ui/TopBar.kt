/*
 * Draws a top app bar from a ToolbarConfig with three slots: a leading back button, a centred
 * title, and a trailing slot that shows either a caller-supplied composable or a close or check
 * icon. The background and icon tint are resolved first, and both default icons share that tint.
 * The slots split the row by weights 1:6:1, so the title gets three quarters of the width.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.Zaltalin.TgApp.R
import androidx.compose.ui.platform.TextAndPhotoHelpers

@Composable
@Suppress("LongMethod")
fun TopBar(
	toolbarConfig: ToolbarConfig,
	elevation: Dp = AppBarDefaults.TopAppBarElevation,
	modifier: Modifier = Modifier
) {
	// Background precedence is colorComponent, then backgroundColor, then the gray resource when
	// both are null.
	val background = toolbarConfig.colorComponent ?: toolbarConfig.backgroundColor ?: colorResource(id = R.color.gray)
	// An explicit colorIcons resource takes priority. Otherwise the tint is chosen for contrast: a
	// white background (luminance 1.0) gets black icons, and a black one (0.0) gets white.
	val iconTint = toolbarConfig.colorIcons?.let { colorResource(id = it) }
		?: if (background.luminance() > 0.5f) Color.Black else Color.White
	TopAppBar(
		modifier = modifier.fillMaxWidth(),
		backgroundColor = background,
		elevation = elevation,
	) {
		Row(
			modifier = Modifier.fillMaxSize(),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically,
		) {
			// This slot keeps its weight even when there is no back button, so the title stays
			// centred whether isBack is true or false.
			Row(modifier = Modifier.weight(1f)) {
				Spacer(modifier = Modifier.size(16.dp))

				if (toolbarConfig.isBack) IconButton(onClick = {
					toolbarConfig.onClickBack()
				}) {
					Icon(
						painter = painterResource(id = R.drawable.back),
						contentDescription = null,
						tint = iconTint
					)
				}
			}

			// A null titleText is shown as an empty string. Long titles wrap to two lines and are
			// then ellipsized.
			Text(
				text = toolbarConfig.titleText ?: "",
				modifier = Modifier
					.padding(horizontal = 16.dp)
					.weight(6f),
				style = TextAndPhotoHelpers.medium16(),
				textAlign = TextAlign.Center,
				overflow = TextOverflow.Ellipsis,
				maxLines = 2,
			)

			Row(modifier = Modifier.weight(1f)) {
				// A non-null iconRight replaces the default button entirely, including its close
				// or check behaviour.
				if (toolbarConfig.iconRight != null) {
					toolbarConfig.iconRight.invoke()
				} else {
					// When isClose is false, the button is disabled and shows the check icon
					// instead. As a result, onClickClose can only fire while the close icon is
					// displayed.
					IconButton(enabled = toolbarConfig.isClose, onClick = {
						toolbarConfig.onClickClose()
					}) {
						Icon(
							painter = if (toolbarConfig.isClose)
								painterResource(id = R.drawable.close)
							else
								painterResource(id = R.drawable.simplecheck),
							contentDescription = null,
							tint = iconTint
						)
					}
				}

				// This trailing 16dp spacer mirrors the leading one inside the left slot.
				Spacer(modifier = Modifier.size(16.dp))
			}
		}
	}
}
