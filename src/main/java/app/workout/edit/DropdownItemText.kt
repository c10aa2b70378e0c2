/*
 * Row content for a dropdown item, shaped as a three-argument composable lambda, that draws only
 * the stored text through Text.
 */
package app.workout.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class DropdownItemText(
    private val text: String,
    private val textAlign: Int,
) : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        Text(
            text = text,
        )
    }
}
