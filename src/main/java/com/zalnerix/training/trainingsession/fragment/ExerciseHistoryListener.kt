/*
 * Turns a click on an exercise's session group into navigation to the workout details screen. The
 * host fragment supplies the navigation arguments and controller, and the clicked sessions are
 * passed along as an array.
 */
package com.zalnerix.training.trainingsession.fragment

import app.addreplace.adapters.SessionGroupListener
import app.navigation4.NavigateToWorkoutDetailsAction
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession

class ExerciseHistoryListener(private val fragment: HistoricalSessionsFragment) :
    SessionGroupListener {

    override fun onGroupClick(exercise: Exercise, sessionHistoryList: ArrayList<HistoricalSession>) {
        val navController = fragment.navController
        // The exercise name becomes the screen title, or an empty title when the name is null.
        val title = fragment.args.exercise.exercise.orEmpty()

        fragment.args.let { args ->
            val action = NavigateToWorkoutDetailsAction(
                args.exercise,
                title,
                args.executions,
                sessionHistoryList.toTypedArray(),
                args.isEditable,
                false,
                args.hideEditComponents
            )

            // Navigate only if the current destination still has this action
            if (
                navController.currentDestination?.getAction(
                    action.actionId
                ) != null
            ) {
                // Calling navigate with an action the current destination lacks would throw, so a
                // click after leaving this screen is ignored.
                navController.navigate(action)
            }
        }
    }
}
