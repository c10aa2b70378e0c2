/*
 * Renders one selectable list entry: a circular network photo, a one-line title and subtitle, and
 * a radio button, followed by an indented divider. Selection state is not kept here. The caller
 * passes requirePhoto as the radio's selected value and receives clickRow from both the row and
 * the radio, so it must update that flag itself.
 */
package app.ui

import androidx.compose.ui.platform.TextAndPhotoHelpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import images.NetworkImage

import com.Zaltalin.TgApp.R

@Composable
@Suppress("LongMethod")
fun PhotoRow(
	photo: String,
	title: String,
	subtitle: String,
	requirePhoto: Boolean,
	modifier: Modifier = Modifier,
	containerColor: Color,
	clickRow: () -> Unit,
) {
	Column(modifier = modifier) {
		// Row height is capped at 88dp. A tap anywhere on the row runs the same callback as the
		// radio button.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.heightIn(min = 0.dp, max = 88.dp)
				.padding(top = 8.dp)
				.clickable { clickRow() },
		) {
			Box(modifier = Modifier.fillMaxHeight().padding(8.dp)) {
				// The 50dp image is cropped to fill its circle and is centred vertically by the
				// full-height Box.
				NetworkImage(
					Modifier
						.size(50.dp)
						.clip(CircleShape)
						.align(Alignment.Center),
					photo,
					5,
					ContentScale.Crop,
					colorFilter = null,
				)
			}

			// SpaceBetween pushes the radio button to the trailing edge, 32dp from the end, while
			// the text takes the leading space.
			Row(
				modifier = Modifier
					.fillMaxSize()
					.padding(start = 8.dp, end = 32.dp),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.CenterVertically,
			) {
				Column(
					modifier = Modifier
						.fillMaxHeight()
						.padding(end = 16.dp),
					verticalArrangement = Arrangement.Center,
				) {
					// Title and subtitle are each held to one ellipsized line, so long strings
					// cannot grow the row past its height cap.
					Text(
						text = title,
						modifier = Modifier.fillMaxWidth(),
						overflow = TextOverflow.Ellipsis,
						maxLines = 1,
						style = TextAndPhotoHelpers.bold16(),
					)
					Text(
						text = subtitle,
						modifier = Modifier.fillMaxWidth(),
						overflow = TextOverflow.Ellipsis,
						maxLines = 1,
						style = TextAndPhotoHelpers.regular14(),
					)
				}

				// The selected colour comes from containerColor, and the unselected colour comes
				// from the gray resource.
				RadioButton(
					selected = requirePhoto,
					onClick = {
						clickRow()
					},
					colors = RadioButtonDefaults.colors(
						selectedColor = containerColor,
						unselectedColor = colorResource(id = R.color.gray),
					),
				)
			}
		}

		// The image column is 66dp wide (8dp padding on each side of the 50dp photo), so a 72dp
		// start inset begins the divider past the photo.
		ListDivider(Modifier.padding(start = 72.dp))
	}
}
