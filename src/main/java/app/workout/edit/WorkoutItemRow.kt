/*
 * Renders one row of the workout item list for a given index. The ListItem at that index is shown
 * as a SettingsItem with its label, its id and whether it is selected, followed by a separator.
 * Composer change checks on the scope and the index decide whether the whole row can be skipped,
 * and the click handler object is remembered across passes.
 */
package app.workout.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.SettingsItem
import components.drawSeparator
import kotlin.jvm.internal.Lambda
import livedata.ListItem

class WorkoutItemRow(
        private val items: List<ListItem>,
        private val selectedIds: List<Int>,
        private val selectedColor: Long,
        private val onSelect: Function1<Int, Unit>,
        private val onDelete: Function1<Int, Unit>,
        private val flags: Int,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Change-tracking bits: the row is skipped when neither scope, index nor item changed
        var modifierFlags =
                if ((changed and 0xE) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else changed
        // As with the scope check above, the caller's bits are kept when any are set in 0x70.
        // Otherwise composer.changed(index) adds 32 if the index changed and 16 if it did not.
        if ((changed and 0x70) == 0) {
            modifierFlags = modifierFlags or if (composer.changed(index)) 32 else 16
        }

        // For example, with changed = 0x80 and both scope and index unchanged, the flags become
        // 0x80 or 2 or 16, which is 0x92. That matches this test, so the row is skipped while the
        // composer is skipping.
        if ((modifierFlags and 0x2DB) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // items must cover every index passed in, because the list lookup fails otherwise.
            val item = items[index]
            val itemFlags = modifierFlags and 0xE
            val itemChangedFlags =
                    if ((itemFlags and 0x70) == 0) {
                        itemFlags or if (composer.changed(item)) 32 else 16
                    } else itemFlags

            if ((itemChangedFlags and 0x2D1) == 0x90 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val newHeight = ax.b_2.I(x.p1_2.f(Modifier), 32f, 0f, 0f, 0f, 14)
                val newWidth = ax.b_2.G(newHeight, 0f, 2f, 1)
                val recordId = item.id
                // An item counts as selected when its id is in selectedIds, found by a linear
                // search of that list.
                val isSelected = selectedIds.contains(recordId)
                val title = ax.b_2.R(item.label, composer)

                composer.startReplaceableGroup(511388516)
                // This uses or rather than ||, so both changed checks run on every pass. A new
                // RowClickActions is created on the first pass, when the slot holds
                // Composer.Empty, or when either callback differs from the last one seen.
                val clickActions = (composer.changed(onSelect) or composer.changed(onDelete))
                var rowClickActions = composer.rememberedValue()
                if (clickActions || rowClickActions == Composer.Empty) {
                    rowClickActions = RowClickActions(onSelect, onDelete)
                    composer.updateRememberedValue(rowClickActions)
                }
                composer.endReplaceableGroup()

                // The last flag argument shifts bits 0x70 of flags up by nine. For example, flags
                // 0x30 gives 0x6000, and with 6 added the value passed is 0x6006.
                SettingsItem(
                        newWidth,
                        title,
                        recordId,
                        isSelected,
                        selectedColor,
                        null,
                        rowClickActions as Function2<Any?, Any?, Any?>,
                        composer,
                        6 or (flags shl 9 and 0xE000),
                        32,
                )
                // The separator follows the SettingsItem in every row that is not skipped.
                drawSeparator(
                        ax.b_2.F(Modifier, 16f, 2f),
                        0,
                        0f,
                        composer,
                        6,
                        6,
                )
            }
        }
    }
}
