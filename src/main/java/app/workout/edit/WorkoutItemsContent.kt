/*
 * Builds one row of the volume list for index idx. It reads items[idx], wraps it with the callback
 * and shared states in a WorkoutItemsContentRow, and passes that to g0.h_2.b with a
 * DropdownItemText2 label for the same string. Change bits for the scope and index are completed
 * first, then narrowed to per-item bits that are passed on to the label.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class WorkoutItemsContent(
    private val items: List<String>,
    private val itemContent: (WorkoutVolumenType) -> Unit,
    private val selectedItems: List<String>,
    private val textState: MutableState<String?>,
    private val selectedState: MutableState<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, idx: Int, composer: Composer, changed: Int) {
        var changed = changed
        // Bits 0xe track the item scope and bits 0x70 track the index; when unset, they are filled
        // as 4 or 2 from composer.I(item) and as 32 or 16 from composer.j(idx).
        if ((changed and 0xe) == 0) {
            changed = changed or (if (composer.I(item)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            changed = changed or (if (composer.j(idx)) 32 else 16)
        }
        // 146 is 2 + 16 + 128 under mask 0x2db, so only when the caller supplies bit 128 and both
        // checks report 2 and 16 does composer.v() decide whether to call composer.y().
        if ((changed and 0x2db) == 146 && composer.v()) {
            composer.y()
        } else {
            // idx must lie within items; this val shadows the scope parameter for the rest of the
            // branch.
            val item = items[idx]
            // Change flags for the row built from this item
            var itemChanged = changed and 0xe
            if ((itemChanged and 0x70) == 0) {
                // Bit 32 is set when composer.I(item) returns true and bit 16 otherwise;
                // DropdownItemText2 shifts these down by 3 to 4 or 2.
                itemChanged = itemChanged or (if (!composer.I(item)) 16 else 32)
            }
            if ((itemChanged and 0x2d1) == 144 && composer.v()) {
                composer.y()
            } else {
                g0.h_2.b(
                    WorkoutItemsContentRow(
                        item,
                        itemContent,
                        selectedItems,
                        textState,
                        selectedState
                    ),
                    null,
                    false,
                    null,
                    null,
                    u0.b_2.b(
                        composer,
                        -559707226,
                        DropdownItemText2(item, itemChanged)
                    ),
                    composer,
                    196608,
                    30
                )
            }
        }
    }

}
