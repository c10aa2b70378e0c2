package replaceexercises

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.workout.activities.CloneLoadExercisesActivity
import java.util.ArrayList

/**
 * Clone load: opens the list of the workout's other exercises (the first of the pair is the one
 * whose loads are cloned); the exercise picked there comes back.
 */
class ReplaceExercisesActivityContract : ActivityResultContract<Pair<WorkoutBlockDetail, *>, WorkoutExerciseItem?>() {
    override fun createIntent(context: Context, input: Pair<WorkoutBlockDetail, *>): Intent =
        Intent(context, CloneLoadExercisesActivity::class.java)
            .putExtra("EXERCISE_SELECTED", input.first)
            .putParcelableArrayListExtra("EXERCISE_LIST", ArrayList((input.second as? List<*>).orEmpty().map { it as WorkoutBlockDetail }))

    override fun parseResult(resultCode: Int, intent: Intent?): WorkoutExerciseItem? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("EXERCISE_RESULT") else null
}
