package navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import com.zalnerix.training.calendar.fragment.args.ExerciseRegisterArgs

/**
 * The arguments and actions of nav_graph_register_logs (RegisterLogsInCalendarActivity): the
 * class-or-sport choice gets the day as "timeInMillis", the list gets the choice and the day.
 */
data class TypeRegisterSportActivityFragmentArgs(val day: Long = 0L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TypeRegisterSportActivityFragmentArgs(bundle.getLong("timeInMillis"))
    }
}

object TypeRegisterSportActivityFragmentDirections {
    fun actionToHomePageCalendarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_home_page_calendar_fragment)

    fun actionToRegisterActivityHomeInCalendarFragment(subFilterId: Int, day: Long): NavDirections =
        RegisterInCalendarHomeFragmentDirections.actionToRegisterActivityHomeInCalendarFragment(subFilterId, day)
}

object RegisterInCalendarHomeFragmentDirections {
    fun actionToRegisterActivityHomeInCalendarFragment(subFilterId: Int, day: Long): NavDirections =
        object : NavDirections {
            override val actionId = R.id.action_to_register_activity_home_in_calendar_fragment
            override val arguments = Bundle().apply {
                putInt("subFilterId", subFilterId)
                putLong("day", day)
            }
        }
}

data class RegisterActivityLogsInCalendarFragmentArgs(val subFilterId: Int = 0, val day: Long = 0L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            RegisterActivityLogsInCalendarFragmentArgs(bundle.getInt("subFilterId"), bundle.getLong("day"))
    }
}

object RegisterActivityLogsInCalendarFragmentDirections {
    fun actionToRegisterLogsInCalendarDetailsFragment(data: RegisterInCalendarDetailsData): NavDirections =
        ExerciseRegisterArgs(data)
}
