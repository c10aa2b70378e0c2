/*
 * Holds every argument of one EditContent call so that the call can be replayed later with the
 * same values whenever invoke is given a Composer and an Int.
 */
package app.workout.edit

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class EffortFieldContent(
        private val onConfirm: Function0<Unit>,
        private val minValue: Int,
        private val maxValue: Int,
        private val label: String,
        private val enabled: Boolean,
        private val minMillis: Long,
        private val maxMillis: Long,
        private val onValueChange: Function1<String, Unit>,
        private val onFocus: Function0<Unit>,
        private val onNext: Function0<Unit>,
        private val onClose: Function0<Unit>,
        private val changedFlags: Int,
        private val changedFlags2: Int,
        private val changedFlags3: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is not used; the stored flag words are passed on instead. The
     * lowest bit of the first word is always set, so 0x10 is passed as 0x11 and 0x11 stays 0x11.
     */
    override fun invoke(composer: Composer, changed: Int) {
        EditContent(
                onConfirm,
                minValue,
                maxValue,
                label,
                enabled,
                minMillis,
                maxMillis,
                onValueChange,
                onFocus,
                onNext,
                onClose,
                composer,
                changedFlags or 1,
                changedFlags2,
                changedFlags3,
        )
    }
}
