/*
 * Centers the photo circle in its ConstraintLayout parent by linking all four edges with equal
 * 24dp margins.
 */
package app.photo2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val photoPlaceholderConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 24.dp)
    bottom.linkTo(parent.bottom, margin = 24.dp)
    start.linkTo(parent.start, margin = 24.dp)
    end.linkTo(parent.end, margin = 24.dp)
}
