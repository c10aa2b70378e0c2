package dispatch

import android.view.View
import app.workout.callbacks.ExerciseEditorListener

/** A session list's add button: asks the editor to add an exercise ([type] names the button). */
class ClickDispatcher(private val type: Int, private val actions: ExerciseEditorListener) : View.OnClickListener {
    override fun onClick(view: View) {
        actions.onExerciseAdded()
    }
}
