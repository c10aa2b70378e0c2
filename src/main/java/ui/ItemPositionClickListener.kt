package ui

import android.view.View
import app.addreplace.adapters.WorkoutExerciseAdapter

/** An exercise's row in a session list: opens the exercise at its adapter [position]. */
class ItemPositionClickListener(
    private val position: Int,
    private val type: Int,
    private val adapter: WorkoutExerciseAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.openExercise(position)
    }
}
