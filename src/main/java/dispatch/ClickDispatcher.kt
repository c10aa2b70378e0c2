package dispatch

import android.view.View
import app.workout.callbacks.ExerciseEditorListener
import app.workout.callbacks.SerieEditorListener

/**
 * A session list's add button: asks the editor to add an exercise; the series editor's history
 * button (type 16): opens the exercise's history ([type] names the button).
 */
class ClickDispatcher(private val type: Int, private val actions: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actions) {
            is ExerciseEditorListener -> actions.onExerciseAdded()
            is SerieEditorListener -> actions.onSerieRemoved()
        }
    }
}
