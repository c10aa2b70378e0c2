/*
 * Shows the self-assigned workout list through a Compose navigation graph, handing it a filter
 * opener, a workout opener and a finisher built around this activity. A filter result whose first
 * component is true stores the chosen filters in the view model and reapplies them with its
 * filterFrom and filterTo. A receiver registered in onCreate and removed in onDestroy finishes the
 * activity when the routine-close broadcast arrives, which SeeWorkoutActivity sends on creation.
 */
package com.zalnerix.workout.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import ui.base.ScaledComponentActivity
import app.calendar.viewmodel.FilterByWorkoutsContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.workout.coroutines2.SelfAssignedWorkoutListViewModel
import app.booking.workout.selfAssignedWorkoutNavGraph

class SelfAssignedWorkoutListActivity : ScaledComponentActivity() {

    internal val viewModel: SelfAssignedWorkoutListViewModel by viewModel()

    internal val filterLauncher =
        registerForActivityResult(FilterByWorkoutsContract()) {
            // Only a true first component applies the second component as the new filters.
            if (it.first) {
                viewModel.apply {
                    selectedFilters = it.second
                    applyFilters(
                        newFilter = it.second,
                        from = filterFrom,
                        to = filterTo,
                    )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            selfAssignedWorkoutNavGraph(
                navController = navController,
                filterOpener = SelfAssignedFilterOpener(this),
                workoutFinisher = SelfAssignedWorkoutFinisher(this),
                workoutOpener = SelfAssignedWorkoutOpener(this),
                viewModel = viewModel,
            )
        }

        val intentFilter = IntentFilter().apply {
            addAction("com.Zaltalin.TgApp.CLOSE_ROUTINE_ACTIVITY")
        }
        // closeReceiver is declared below but set at construction, before onCreate runs.
        registerReceiver(closeReceiver, intentFilter)
    }

    private val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent?,
        ) {
            // The action is checked again although the filter admits only this one.
            if (intent?.action == "com.Zaltalin.TgApp.CLOSE_ROUTINE_ACTIVITY") {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(closeReceiver)
    }
}
