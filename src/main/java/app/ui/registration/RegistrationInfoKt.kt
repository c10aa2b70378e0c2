/*
 * Renders a registration summary row: a 48.dp circular cropped image, with the name and an
 * optional registration date beside it, then a divider below. ConstraintLayout places the image
 * with TitleConstraints and the text column with DateConstraints, which is built from the image's
 * reference. The column therefore spans the image's height and the width that remains. When a date
 * is given, it is parsed and reformatted with the caller's pattern in the IANA time zone from
 * timeZoneData.
 */
package app.ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.ListDivider
import images.RemoteImage
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData

@Composable
fun RegistrationInfo(
    modifier: Modifier = Modifier,
    name: String,
    date: String? = null,
    title: String? = null,
    formatDate: String,
    timeZoneData: TimeZoneData
) {
    Column(modifier = modifier) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        ) {
            // DateConstraints links the column's top, bottom and start to this image reference, so
            // the image must be constrained before the column can be placed.
            val (image, info) = createRefs()
            RemoteImage(
                Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .constrainAs(image, TitleConstraints),
                title,
                4,
                ContentScale.Crop,
                contentDescription = ""
            )
            // Center arrangement keeps the name, or the name and date, vertically centred within
            // the image's 48.dp span.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(info, DateConstraints(image)),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextAndPhotoHelpers.bold16()
                )
                // A null date leaves out both the spacer and the date line, so only the name is
                // shown.
                date?.let {
                    Column {
                        Spacer(modifier = Modifier.height(6.dp))
                        // The formatted date string is passed as the format argument of the
                        // registration text resource.
                        Text(
                            text = stringResource(
                                id = R.string.txt_registered_in_acciona,
                                ViewUtilsBase.formatDate(
                                    ViewUtilsBase.parseDate(it),
                                    formatDate,
                                    timeZoneData.timeZoneByIana
                                )
                            ),
                            style = TextAndPhotoHelpers.regular14()
                        )
                    }
                }
            }
        }
        // The divider sits below the whole ConstraintLayout and is inset 16.dp on each side.
        ListDivider(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}
