package ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.ExerciseListAdapter

/**
 * A tap on a row of a class-or-sport list; [action] says which: 2 picks the sport of a calendar
 * list's row [position] (row 0 is its header); 4 the class of a session's add/replace section row
 * [position]; 5 the sport of a session's add/replace list row [position] (after its header).
 */
class ElementClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 2 && adapter is ExerciseListAdapter) {
            adapter.elements.activitiesAndSports.sports.getOrNull(position - 1)?.let(adapter.fragmentListener::selectSport)
        } else if (action == 4 && adapter is app.addreplace.adapters.SportActivityAdapter) {
            adapter.activitiesAndSports.activities.getOrNull(position)?.let(adapter.delegate::selectActivity)
        } else if (action == 5 && adapter is app.addreplace.adapters.ExerciseListAdapter) {
            adapter.elementsToAddOrReplace.activitiesAndSports.sports.getOrNull(position - 1)?.let(adapter.delegate::selectSport)
        } else if (action == 3 && adapter is app.training.adapter.ExerciseListAdapter) {
            adapter.actions.onExerciseSelected(adapter.exercises[position - 1])
        }
    }
}
