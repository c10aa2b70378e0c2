/*
 * Finishes the activity hosting the given WorkoutFragment when run; a detached fragment has no
 * activity, so nothing happens.
 */
package app.navigation4

import app.dialog.ResultScreenFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

class WorkoutFragmentFinishListener(private val workoutFragment: WorkoutFragment) :
    ResultScreenFragment.ActionCallback {
    override fun run() {
        workoutFragment.activity?.finish()
    }
}
