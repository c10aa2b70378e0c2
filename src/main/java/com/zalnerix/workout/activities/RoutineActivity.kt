/*
 * Hosts the routine detail navigation graph, passing the routine id to its start destination. The
 * layout is inflated and checked for the nav host before it becomes the content view.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import ui.base.ScaledAppCompatActivity
import com.Zaltalin.TgApp.R

class RoutineActivity : ScaledAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must be a CoordinatorLayout, or the cast below throws.
        val view = layoutInflater.inflate(R.layout.activity_routine_details, null, false)
        // The layout must contain the navigation host container
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentNavHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentNavHost)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as CoordinatorLayout)

        val bundle = intent.extras
        // The value stays untyped and is null when there are no extras or no "ROUTINE_KEY".
        val idWorkoutHeader = bundle?.get("ROUTINE_KEY")

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // Setting the graph with this bundle passes "idWorkoutHeader" as the start destination's
        // argument.
        navHostFragment.navController.setGraph(R.navigation.routine_workout_graph,
            bundleOf("idWorkoutHeader" to idWorkoutHeader))
    }
}
