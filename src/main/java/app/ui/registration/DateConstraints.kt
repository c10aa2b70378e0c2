package app.ui.registration

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the text column after the image, spanning the image's height and the remaining width.
internal class DateConstraints(
    private val imageRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(imageRef.top)
            bottom.linkTo(imageRef.bottom)
            start.linkTo(imageRef.end, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // The column spans from 16dp after the image to 16dp before the parent end, and is as
            // tall as the image, so Arrangement.Center aligns the text with the image.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
