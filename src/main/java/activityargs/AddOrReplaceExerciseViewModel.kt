package activityargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/**
 * AddOrReplaceExerciseActivity's arguments, as a session's list hands them (navigation.AddOrReplaceAction):
 * [action] 0 adds, 1 replaces; [basicData] the session and the exercise replaced.
 */
data class AddOrReplaceExerciseViewModel(val action: Int, val basicData: AddOrReplaceBasicData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceExerciseViewModel {
            bundle.classLoader = AddOrReplaceBasicData::class.java.classLoader
            @Suppress("DEPRECATION")
            val data = bundle.getParcelable<AddOrReplaceBasicData>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing")
            return AddOrReplaceExerciseViewModel(bundle.getInt("type"), data)
        }
    }
}
