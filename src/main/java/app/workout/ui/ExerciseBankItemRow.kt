/*
 * Builds one exercise-bank card from a selection list and the competition rules. It passes the
 * card an ExerciseBankSelectionCallback tied to this exercise, so the card does not need to know
 * which item it shows.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import livedata.SportType

class ExerciseBankItemRow(
    private val exercise: ExerciseBankItem,
    private val exercisesSelected: List<ExerciseBankItem>,
    private val activitySportCategory: SportType?,
    private val isPowerliftingCompetitionExercise: Boolean,
    private val exerciseCompetition: Int,
    private val staggerOffset: Long,
    private val onExerciseSelectedChange: (Pair<Boolean, ExerciseBankItem>) -> Unit
) {
    @Composable
    operator fun invoke() {
        val title = exercise.title
        // Selection is matched by id, so a different instance with the same id still counts as
        // selected.
        val isSelected = exercisesSelected.any { it.id == exercise.id }
        // A card is locked only when a sport category is set, the powerlifting-competition flag is
        // on and the exercise is not the competition one; for example, with competition id 5,
        // exercise 7 is not clickable and exercise 5 is.
        val isClickable =
            !(activitySportCategory != null &&
                    isPowerliftingCompetitionExercise &&
                    exerciseCompetition != exercise.id)

        ExerciseBankItemCard(
            imageUrl = title,
            isSelected = isSelected,
            isClickable = isClickable,
            animationDelay = staggerOffset,
            onExerciseSelectedChange = ExerciseBankSelectionCallback(onExerciseSelectedChange, exercise)
        )
    }
}
