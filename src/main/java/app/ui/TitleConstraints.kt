/*
 * A constraint block that centres an element vertically on the given icon and starts it 8dp after
 * the icon's end. It ends 16dp before the parent's end and stretches its width to fill the space
 * between the two.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraints(private val icon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(icon.top)
        constrainScope.bottom.linkTo(icon.bottom)
        constrainScope.start.linkTo(anchor = icon.end, margin = 8.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 16.dp)
        constrainScope.width = Dimension.fillToConstraints
    }
}
