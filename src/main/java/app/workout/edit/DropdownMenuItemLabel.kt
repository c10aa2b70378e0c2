/*
 * Row-scope content that emits a single Text showing label, passing null or zero for every other
 * Text parameter.
 */
package app.workout.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class DropdownMenuItemLabel(
    private val label: String,
    private val style: Int
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Skipped only when changed masked with 81 equals 16 and the composer allows skipping.
        // Otherwise the Text is emitted again.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // style is never passed to Text as a style. It only supplies the flags: (style shr 3) and
        // 14. For example, style 16 gives 2, and style 112 gives 14.
        Text(
            text = this.label,
            modifier = null,
            color = 0L,
            fontSize = 0L,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = 0L,
            textDecoration = null,
            textAlign = null,
            lineHeight = 0L,
            overflow = 0,
            softWrap = false,
            maxLines = 0,
            onTextLayout = null,
            style = null,
            composer = composer,
            changed = (style shr 3) and 14,
            changed1 = 0,
            mask = 65534
        )
    }

}
