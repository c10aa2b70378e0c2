/*
 * Pins the edit button 24dp in from the parent's bottom-end corner.
 */
package app.photo2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val photoLabelConstraints: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end, margin = 24.dp)
    bottom.linkTo(parent.bottom, margin = 24.dp)
}
