/*
 * Opens workout details by reading the launch arguments from the intent and forwarding them to the
 * nav host's start destination. The lists are converted into the arrays the action expects.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.Zaltalin.TgApp.R
import com.Zaltalin.TgApp.databinding.ActivityWorkoutDetailsBinding
import workoutdetails.ActionToWorkoutDetails
import activityargs.WorkoutDetailsViewModel
import ui.base.ScaledAppCompatActivity

class WorkoutDetailsActivity : ScaledAppCompatActivity() {

    private val viewModel: WorkoutDetailsViewModel by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWorkoutDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        // The executions and series lists are copied into arrays, and isEditable is passed as
        // editCompontents, so renaming either side means changing this mapping.
        val navAction = ActionToWorkoutDetails(
            title = viewModel.args.title,
            exercise = viewModel.args.exercise,
            executions = viewModel.args.executions.toTypedArray(),
            series = viewModel.args.series.toTypedArray(),
            editCompontents = viewModel.args.isEditable,
            hideValidate = viewModel.args.hideValidate,
            hideEditCompontents = viewModel.args.hideEditCompontents
        )
        // Navigation is skipped when the current destination has no such action, as it will after
        // recreation has already restored the details fragment, which avoids NavController's
        // exception for unknown actions.
        if (navController.currentDestination?.getAction(R.id.action_nav_workout_details_blank_to_workout_details_fragment) != null){
            navController.navigate(navAction)
        }
    }
}
