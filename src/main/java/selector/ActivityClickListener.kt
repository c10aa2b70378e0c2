package selector

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.ExerciseListAdapter

/**
 * A tap on a class row; [action] 1 picks the class of a calendar list's row [position] (row 0 is
 * its header).
 */
class ActivityClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 1 && adapter is ExerciseListAdapter) {
            adapter.elements.activitiesAndSports.activities.getOrNull(position - 1)?.let(adapter.fragmentListener::selectActivity)
        } else if (action == 2 && adapter is app.training.adapter.ExerciseListAdapter) {
            adapter.actions.onExerciseSelected(adapter.exercises[position - 1])
        }
    }
}
