package locked

import android.view.View
import app.workout.callbacks.ExerciseEditorListener
import app.workout.callbacks.SerieEditListener

/**
 * A session list's add button where the member may not edit the session: the editor tells them
 * so ([type] names the button); likewise the series editor's add-serie button.
 */
class LockedActionClickListener(private val type: Int, private val actions: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actions) {
            is ExerciseEditorListener -> actions.onExerciseOpen()
            is SerieEditListener -> actions.onSerieSaved()
        }
    }
}
