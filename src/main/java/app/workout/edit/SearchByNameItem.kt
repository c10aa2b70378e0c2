/*
 * Lazy-list item that shows a text field for searching by name tag. The field shows nameTagState's
 * current value, and each edit goes back into the same state through a remembered
 * UpdateNameTagAction. Reading the state's value during composition means that changing it
 * recomposes this item.
 */
package app.workout.edit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.TextFieldWithClear
import com.Zaltalin.TgApp.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class SearchByNameItem(
    private val nameTagState: MutableState<String>
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skipped only when changed masked with 81 equals 16 and the composer allows skipping.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val hint = stringResource(R.string.txt_search_by_nametag, composer, 0)
        val label = stringResource(R.string.txt_name_tag, composer, 0)
        val text = this.nameTagState.value
        val modifier = Modifier.padding(
            start = 16.dp,
            top = 20.dp,
            end = 16.dp
        )
        // Remembered change handler, recreated when the state instance changes
        composer.startReplaceableGroup(1157296644)
        // composer.changed is true when a different MutableState instance is passed than last
        // time.
        val stateChanged = composer.changed(this.nameTagState)
        var onValueChange = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, as on first composition, so a
        // handler is created then too. Otherwise the stored instance is reused, and
        // TextFieldWithClear gets the same callback on every recomposition.
        if (stateChanged || onValueChange == Composer.Empty) {
            onValueChange = UpdateNameTagAction(this.nameTagState)
            composer.updateRememberedValue(onValueChange)
        }
        composer.endReplaceableGroup()

        @Suppress("UNCHECKED_CAST")
        TextFieldWithClear(
            modifier,
            hint,
            text,
            label,
            onValueChange as Function1<String, Unit>,
            false,
            null,
            composer,
            0,
            96
        )
    }

}
