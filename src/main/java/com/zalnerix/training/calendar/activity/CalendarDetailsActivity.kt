/*
 * Opens calendar details by inflating a layout that hosts a navigation graph, then reading its
 * intent arguments to pick one detail screen. A type of 1 leads to session details; any other type
 * tries a booked activity first, then an exercise register screen. Each branch builds its argument
 * object and navigates only when the current destination declares the matching action. If the
 * needed field is null or the action is absent, the start destination stays on screen.
 */
package com.zalnerix.training.calendar.activity

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import com.zalnerix.training.calendar.activity.args.CalendarDetailsArgs
import com.zalnerix.training.calendar.fragment.args.BookedActivityArgs
import com.zalnerix.training.calendar.fragment.args.ExerciseRegisterArgs
import com.zalnerix.training.calendar.fragment.args.SessionDetailsArgs
import ui.base.ScaledAppCompatActivity

class CalendarDetailsActivity : ScaledAppCompatActivity() {

    /**
     * navArgs is lazy, so the intent extras are parsed on the first read of args, which happens in
     * onCreate after the view is set.
     */
    private val argsLazy = navArgs<CalendarDetailsArgs>()
    private val args: CalendarDetailsArgs
        get() = argsLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_calendar_details, null, false)
        // Fails at once with the resource name when the layout lacks the nav host container,
        // instead of failing later at the fragment lookup.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentNavHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentNavHost)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root of the inflated layout must be a CoordinatorLayout or this cast throws.
        setContentView(view as CoordinatorLayout)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        // Only type 1 is treated as a session; every other value, including 0, goes to the booked
        // activity and exercise branch.
        if (args.type == 1) {
            val session = args.session
            if (session != null) {
                val to = SessionDetailsArgs(session, args.time, args.date)
                navController.currentDestination?.let { destination ->
                    val action = destination.getAction(R.id.nav_to_calendar_session_details)
                    if (action != null) {
                        navController.navigate(to)
                    }
                }
            }
        } else {
            val bookedActivity = args.bookedActivity
            if (bookedActivity != null) {
                val to = BookedActivityArgs(bookedActivity)
                navController.currentDestination?.let { destination ->
                    val action =
                        destination.getAction(R.id.nav_to_calendar_booked_activity_details)
                    if (action != null) {
                        navController.navigate(to)
                    }
                }
            } else {
                // Reached only when bookedActivity is null; the exercise is wrapped with its
                // workout type id and fromCalendar set to true before navigating.
                val exercise = args.exercise
                if (exercise != null) {
                    val to =
                        ExerciseRegisterArgs(
                            RegisterInCalendarDetailsData(
                                workoutId = exercise.idTypeWorkout,
                                exercise = exercise,
                                fromCalendar = true
                            )
                        )
                    navController.currentDestination?.let { destination ->
                        val action =
                            destination.getAction(R.id.action_to_register_logs_in_calendar_details_fragment)
                        if (action != null) {
                            navController.navigate(to)
                        }
                    }
                }
            }
        }
    }

}
