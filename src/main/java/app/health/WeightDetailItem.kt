/*
 * Draws one weighing measure as a full-width column with a top row and an optional line under it.
 * The top row holds a 24dp icon, the name and the value with its unit. verticalSpace draws the 1dp
 * gap that separates these blocks.
 */
package app.health

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One measure of a weighing: its icon and name, its value with the unit, and the description of
 * the measure under them when there is one.
 */
@Composable
fun WeightDetailItem(
    modifier: Modifier = Modifier,
    resourceImage: Int,
    nameDetail: String,
    valueData: String,
    unitDetail: String,
    description: String?
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With no content description, accessibility services treat the icon as decorative.
            Image(
                painter = painterResource(id = resourceImage),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            // weight(1f) gives the name all the width left after the icon and the value, which
            // pushes the value to the row's end.
            Text(
                text = nameDetail,
                modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                style = TextAndPhotoHelpers.bold20()
            )
            // trim drops the stray space when a part is empty; for example, "72" with an empty
            // unit gives "72", not "72 ".
            Text(text = "$valueData $unitDetail".trim(), style = TextAndPhotoHelpers.medium18())
        }
        // A null description adds nothing, but an empty string still adds an empty Text with its
        // 8dp top padding.
        description?.let {
            Text(text = it, modifier = Modifier.padding(top = 8.dp), style = TextAndPhotoHelpers.regular14())
        }
    }
}

/** A thin gap between blocks of the weight detail. */
@Composable
fun verticalSpace(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its width or padding is kept and the height is added
    // on top.
    Spacer(modifier = modifier.height(1.dp))
}
