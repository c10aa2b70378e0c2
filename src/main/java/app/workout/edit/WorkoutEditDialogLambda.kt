/*
 * Composable lambda that forwards its stored callbacks, two colours and two item lists to
 * FilterScaffold.
 */
package app.workout.edit

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class WorkoutEditDialogLambda(
    val onBackClick: () -> Unit,
    val primaryColor: Long,
    val secondaryColor: Long,
    val firstItems: List<Int>,
    val secondItems: List<Int>,
    val onFirstAction: () -> Unit,
    val onSecondAction: () -> Unit,
    val onFirstItemClick: (Int) -> Unit,
    val onSecondItemClick: (Int) -> Unit,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, i2: Int) {
        // Passes the stored changed with bit 0 set, the same bit DialogEditMyWorkout's restart
        // path sets; the incoming i2 is not used.
        FilterScaffold(
            this.onBackClick, this.primaryColor, this.secondaryColor, this.firstItems, this.secondItems,
            this.onFirstAction, this.onSecondAction, this.onFirstItemClick, this.onSecondItemClick,
            composer, this.changed or 1
        )
    }
}
