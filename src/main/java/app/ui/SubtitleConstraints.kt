/*
 * A constraint block that places an element 20dp below the given title and aligns it to the
 * title's start. The element ends 16dp before the title's end, and its width stretches to fill
 * that span.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SubtitleConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(title.bottom, margin = 20.dp)
            start.linkTo(title.start)
            end.linkTo(title.end, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
