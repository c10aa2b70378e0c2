package navigation

import android.view.View
import app.addreplace.adapters.WorkoutExerciseAdapter

/** A circuit exercise's row in a session list: opens the exercise at its adapter [position]. */
class NavigationHelper(
    private val adapter: WorkoutExerciseAdapter,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.openExercise(position)
    }
}
