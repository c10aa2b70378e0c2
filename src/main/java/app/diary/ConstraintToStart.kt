/*
 * Overlays an item on the anchor by linking each of its four edges to the anchor's matching edge.
 */
package app.diary

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Makes the constrained item cover the bounds of the given reference. */
class ConstraintToStart(
	private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override fun invoke(c: ConstrainScope) {
		with(anchor) {
			c.top.linkTo(top)
			c.bottom.linkTo(bottom)
			c.start.linkTo(start)
			c.end.linkTo(end)
			// fillToConstraints stretches the item between those links instead of centring it at
			// its own size.
			c.width = Dimension.fillToConstraints
			c.height = Dimension.fillToConstraints
		}
	}
}
