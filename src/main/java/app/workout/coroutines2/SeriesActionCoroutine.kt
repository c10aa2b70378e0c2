package app.workout.coroutines2

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * The reorder screen of a super serie (ReorderableSuperSerieActivity): the super serie it was
 * handed, its first order, and the new order once confirmed.
 */
class SeriesActionCoroutine(
    superSerieItem: WorkoutSuperSerieItem?,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    inner class StyleProvider {
        /** How many lines a row shows. */
        fun defaultSpan(): Int = 2

        @Composable
        fun primaryColor(): Color = settingsRepository.customAppRepository.getPrimaryColorValue()

        @Composable
        fun secondaryColor(): Color = settingsRepository.customAppRepository.getSecondaryColorValue()
    }

    inner class ConfigManager {
        val styleProvider = StyleProvider()
        fun currentSettings() = settingsRepository.getRegionalConfiguration()
    }

    val configManager = ConfigManager()
    var superSerie: WorkoutSuperSerieItem = superSerieItem ?: WorkoutSuperSerieItem()
    val originalOrder: List<WorkoutExerciseItem> = superSerie.exercises

    /** Keeps the new order; the workout takes the super serie back from the screen's result. */
    fun saveOrderSuperserie(orderSeries: Array<out WorkoutItem>, onSaved: (Boolean) -> Unit) {
        superSerie = superSerie.copy(exercises = orderSeries.filterIsInstance<WorkoutExerciseItem>())
        onSaved(true)
    }

    /** A message with one button, over the screen. */
    fun showMessage(
        context: Context,
        description: String,
        icon: Drawable,
        btnPositiveBackground: Int,
        btnPositiveText: String,
        onBtnPositive: () -> Unit,
    ) {
        AlertDialog.Builder(context)
            .setIcon(icon)
            .setMessage(description)
            .setPositiveButton(btnPositiveText) { _, _ -> onBtnPositive() }
            .show()
            .getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(btnPositiveBackground)
    }
}
