package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData

/**
 * From a session's exercise list (the calendar's or the routine's) to adding (type 0) or
 * replacing (type 1) an exercise of the session.
 */
data class AddOrReplaceAction(val type: Int, val data: AddOrReplaceBasicData) : NavDirections {
    override val actionId: Int = R.id.action_to_add_or_replace_activity
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("type", type)
            putParcelable("data", data)
        }
}

/** From a session's exercise list to one exercise's details (navargs.WorkoutDetailsArgs' keys). */
data class WorkoutDetailsAction(val data: WorkoutDetailsData) : NavDirections {
    override val actionId: Int = R.id.action_to_workout_details
    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("exercise", data.exercise)
            putString("title", data.title.ifEmpty { data.workoutName })
            putParcelableArray("executions", data.executions.toTypedArray())
            putBoolean("isEditable", data.editable)
        }
}
