/*
 * Turns an Int result from the result screen into a WorkoutFragment mode: 1 calls
 * selectMode(false), 0 calls selectMode(true), and any other value is ignored.
 */
package app.navigation4

import app.dialog.ResultScreenFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

class WorkoutFragmentSwitchListener(private val workoutFragment: WorkoutFragment) :
    ResultScreenFragment.IntCallback {
    override fun onResult(i: Int) {
        when (i) {
            1 -> workoutFragment.selectMode(false)
            0 -> workoutFragment.selectMode(true)
        }
    }
}
