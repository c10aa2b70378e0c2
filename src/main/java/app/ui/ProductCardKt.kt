/*
 * Renders a product card in Jetpack Compose as a fixed-height column: a cropped network photo, a
 * price row with an optional discount, a title cut to two lines, and an action label pinned to the
 * bottom. The caller supplies all text, the photo model and the click callback, and the card keeps
 * no state of its own.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import app.cardui.ClickableCard
import images.NetworkImage

/**
 * Only modifier and discount have defaults. The modifier goes to the outer card, not to the inner
 * column.
 */
@Composable
fun ProductCard(
    modifier: Modifier = Modifier,
    title: String,
    price: String,
    discount: String? = null,
    actionText: String,
    actionTextColor: Color,
    photo: String,
    onClickProduct: () -> Unit
) {
    // The lambda forwards each click on the card to onClickProduct.
    ClickableCard(modifier, { onClickProduct() }) {
        // The 320dp height fixes the card size. The 192dp image leaves 128dp for the price row,
        // title and label, so long titles are clipped rather than growing the card.
        Column(modifier = Modifier.height(320.dp)) {
            NetworkImage(
                modifier = Modifier.height(192.dp),
                model = photo,
                5,
                ContentScale.Crop,
                contentDescription = null
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = dimensionResource(id = R.dimen.margin_general_low),
                        end = dimensionResource(id = R.dimen.margin_general_medium)
                    )
            ) {
                Text(
                    text = price,
                    style = TextAndPhotoHelpers.bold18()
                )
                // When discount is null no second text is composed, so the row shows the price
                // alone.
                discount?.let { discount ->
                    Text(
                        text = discount,
                        style = TextAndPhotoHelpers.bold18()
                    )
                }
            }

            // Uses the same start, top and end padding as the price row, so both start at the same
            // left edge.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = dimensionResource(id = R.dimen.margin_general_low),
                        end = dimensionResource(id = R.dimen.margin_general_medium)
                    ),
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextAndPhotoHelpers.bold18()
            )

            // fillMaxSize takes the height left in the 320dp column. BottomStart alignment then
            // keeps the action label in the bottom-left corner whatever the title's length.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.margin_general_medium),
                        vertical = dimensionResource(id = R.dimen.margin_general_low)
                    )
            ) {
                Text(
                    modifier = Modifier.align(Alignment.BottomStart),
                    text = actionText,
                    color = actionTextColor,
                    style = TextAndPhotoHelpers.bold14()
                )
            }
        }
    }
}
