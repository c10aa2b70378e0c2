package locked

import android.view.View
import app.workout.callbacks.ExerciseEditorListener

/**
 * A session list's add button where the member may not edit the session: the editor tells them
 * so ([type] names the button).
 */
class LockedActionClickListener(private val type: Int, private val actions: ExerciseEditorListener) : View.OnClickListener {
    override fun onClick(view: View) {
        actions.onExerciseOpen()
    }
}
