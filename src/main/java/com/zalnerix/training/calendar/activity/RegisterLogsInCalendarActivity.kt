/*
 * Hosts a navigation graph and passes the time from its intent arguments on to a type register
 * screen. After the layout is set and the nav controller is found, it navigates by action id with
 * a bundle built by hand. It does so only if the start destination declares that action; otherwise
 * the start destination stays shown.
 */
package com.zalnerix.training.calendar.activity

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import com.Zaltalin.TgApp.R
import com.zalnerix.training.calendar.activity.args.RegisterLogsArgs
import ui.base.ScaledAppCompatActivity

class RegisterLogsInCalendarActivity : ScaledAppCompatActivity() {

    private val argsLazy = navArgs<RegisterLogsArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_register_logs_in_calendar, null, false)
        // Throws with the resource name when the nav host container is missing from the inflated
        // layout.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentNavHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentNavHost)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as CoordinatorLayout)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        val args = argsLazy.value

        navController.currentDestination?.let { destination ->
            val action =
                destination.getAction(R.id.action_to_type_register_fragment)
            if (action != null) {
                // The destination has to read the value under the exact key timeInMillis, since
                // the key is written here by hand rather than through an args class.
                val bundle = Bundle().apply {
                    putLong("timeInMillis", args.timeInMillis)
                }
                navController.navigate(R.id.action_to_type_register_fragment, bundle)
            }
        }
    }

    companion object{
        private const val defaultValue = 0
    }
}
