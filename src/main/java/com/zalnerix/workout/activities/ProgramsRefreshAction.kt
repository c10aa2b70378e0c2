/*
 * Calls refresh on the programs activity's programsController when invoked.
 */
package com.zalnerix.workout.activities

class ProgramsRefreshAction(private val activity: ProgramsActivity) :
    () -> Unit {
    override fun invoke() {
        activity.programsController.refresh()
    }
}
