package app.ui.registration

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Centers the image vertically in the parent, inset from its start edge.
internal object TitleConstraints : (ConstrainScope) -> Unit {
    /**
     * Linking top and bottom to the parent centers the image vertically.
     */
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, margin = 16.dp)
        }
    }

}
