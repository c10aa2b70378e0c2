/*
 * Navigation arguments and directions for the add/replace exercise flow. Each direction class
 * writes "action" and "basicData" plus one item key into a new Bundle on every read of arguments.
 * The fromBundle readers pull those same keys back, so writer and reader keys must stay identical.
 * AddOrReplaceArguments reads "action" into its navigation field, and
 * AddOrReplaceActivityDetailArgs reads the "sportActivity" that ActivityNavigationAction writes.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** The add/replace list's arguments (ActionToAddReplaceExerciseAction's): [navigation] 0 adds, 1 replaces. */
data class AddOrReplaceArguments(val navigation: Int, val basicData: AddOrReplaceBasicData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceArguments {
            // The class loader is set before reading so that the bundle can recreate the
            // parcelable.
            bundle.classLoader = AddOrReplaceBasicData::class.java.classLoader
            @Suppress("DEPRECATION")
            val data = bundle.getParcelable<AddOrReplaceBasicData>("basicData")
                ?: throw IllegalArgumentException("Required argument \"basicData\" is missing")
            // getInt returns 0 when "action" is absent, so such a bundle is read as adding.
            return AddOrReplaceArguments(bundle.getInt("action"), data)
        }
    }
}

/** From the add/replace list to a class's details, to add it or replace with it. */
data class ActivityNavigationAction(val action: Int, val basicData: AddOrReplaceBasicData, val sportActivity: Activity?) : NavDirections {
    /**
     * Each direction class is tied to one fixed nav-graph action, whatever its arguments.
     */
    override val actionId: Int = R.id.action_to_add_or_replace_activity_detail
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("action", action)
            putParcelable("basicData", basicData)
            // A null sportActivity is written as null. AddOrReplaceActivityDetailArgs.fromBundle
            // would then throw its "sportActivity is missing" error.
            putParcelable("sportActivity", sportActivity)
        }
}

/** From the add/replace list to a sport's details. */
data class SportNavigationAction(val action: Int, val basicData: AddOrReplaceBasicData, val newSport: Sport?) : NavDirections {
    override val actionId: Int = R.id.action_to_add_or_replace_sport_detail
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("action", action)
            putParcelable("basicData", basicData)
            putParcelable("newSport", newSport)
        }
}

/** From the add/replace list to an exercise's details. */
data class ExerciseNavigationAction(val action: Int, val basicData: AddOrReplaceBasicData, val exercise: ExercisesObjectiveFilterItem?) : NavDirections {
    override val actionId: Int = R.id.action_to_add_or_replace_exercise_detail
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("action", action)
            putParcelable("basicData", basicData)
            putParcelable("exercise", exercise)
        }
}

/** A class's details ([sportActivity], which is also the one added or taken: [fromActivity]). */
data class AddOrReplaceActivityDetailArgs(val action: Int, val basicData: AddOrReplaceBasicData, val sportActivity: Activity) : NavArgs {
    /**
     * Returns the very same object as sportActivity, not a copy.
     */
    val fromActivity: Activity get() = sportActivity

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AddOrReplaceActivityDetailArgs {
            // A single class loader, Activity's, serves both parcelables read below.
            bundle.classLoader = Activity::class.java.classLoader
            return AddOrReplaceActivityDetailArgs(
                bundle.getInt("action"),
                bundle.getParcelable("basicData") ?: throw IllegalArgumentException("Required argument \"basicData\" is missing"),
                bundle.getParcelable("sportActivity") ?: throw IllegalArgumentException("Required argument \"sportActivity\" is missing")
            )
        }
    }
}
