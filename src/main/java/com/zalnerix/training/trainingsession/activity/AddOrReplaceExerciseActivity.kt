/*
 * Hosts the add-or-replace exercise flow by reading its launch arguments from the intent,
 * inflating a layout that holds a nav host, and passing the action code and basic data on to the
 * nav graph as a single navigation step.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.navigation4.ActionToAddReplaceExerciseAction
import com.Zaltalin.TgApp.R
import com.Zaltalin.TgApp.databinding.ActivityAddOrReplaceExerciseBinding
import activityargs.AddOrReplaceExerciseViewModel
import ui.base.ScaledAppCompatActivity

class AddOrReplaceExerciseActivity : ScaledAppCompatActivity() {

    private val viewModel: AddOrReplaceExerciseViewModel by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAddOrReplaceExerciseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        val navAction = ActionToAddReplaceExerciseAction(viewModel.action, viewModel.basicData)
        // The action is only fired when the current destination offers it, because NavController
        // throws on an unknown action, for example after recreation has restored a later
        // destination.
        if (navController.currentDestination?.getAction(R.id.action_to_add_replace_exercise_fragment) != null) {
            navController.navigate(navAction)
        }
    }
}
