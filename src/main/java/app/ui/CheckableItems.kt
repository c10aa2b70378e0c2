/*
 * Draws a full-width checkable row with a checkbox, a title to its right and a separator below,
 * placed by ConstraintLayout. Tapping the row and tapping the checkbox both report the requested
 * new checked state through onClickItem. The caller owns the state and must pass it back as
 * checked. Placement is chained icon to title to separator through CheckableItems,
 * TitleConstraints and SubtitleConstraints.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstrainScope

@Composable
fun CheckableItem(
    checked: Boolean,
    text: String,
    customColor: Color,
    onClickItem: (Boolean) -> Unit
) {
    // A click anywhere on the row sends the inverse of checked, so with checked = false the
    // callback receives true.
    ConstraintLayout(
        Modifier.fillMaxWidth().clickable(onClick = { onClickItem(!checked) })
    ) {
        val (icon, title, subtitle) = createRefs()
        Checkbox(
            checked = checked,
            onCheckedChange = onClickItem,
            modifier = Modifier
                .constrainAs(icon, CheckableItems.ItemStartConstraints),
            colors = CheckboxDefaults.colors(checkedColor = customColor)
        )
        // The title's constraint object is remembered per icon reference, so it is not rebuilt on
        // each recomposition.
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.constrainAs(title, remember(icon) { TitleConstraints(icon) })
        )
        // The separator goes under the title through SubtitleConstraints, which is remembered per
        // title reference.
        HorizontalSeparator(
            Modifier.constrainAs(subtitle, remember(title) { SubtitleConstraints(title) })
        )
    }
}

object CheckableItems {
    /**
     * A singleton, so one constraint object is reused. It pins the checkbox 16dp from the parent's
     * start, with equal 8dp margins to the parent's top and bottom.
     */
    object ItemStartConstraints : (ConstrainScope) -> Unit {
        override fun invoke(constrainScope: ConstrainScope) {
            constrainScope.top.linkTo(constrainScope.parent.top, margin = 8.dp)
            constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)
            constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = 8.dp)
        }
    }
}
