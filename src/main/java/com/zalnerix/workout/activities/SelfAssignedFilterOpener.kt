/*
 * Opens the filter screen through filterLauncher. It passes the routine names taken from the keys
 * of the current state's routines map, along with the filters already selected.
 */
package com.zalnerix.workout.activities

import com.zalnerix.common.entities.uimodel.workout.FilterConfigData

class SelfAssignedFilterOpener(private val activity: SelfAssignedWorkoutListActivity) :
    () -> Unit {
    override fun invoke() {
        activity.filterLauncher.launch(
            FilterConfigData(
                listOfRoutines = activity.viewModel.state.value.data.routines.keys.toList(),
                filtersSelected = activity.viewModel.selectedFilters
            )
        )
    }
}
