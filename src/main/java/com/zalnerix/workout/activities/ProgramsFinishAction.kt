/*
 * Callback that only finishes the programs activity when invoked.
 */
package com.zalnerix.workout.activities

class ProgramsFinishAction(
    private val activity: ProgramsActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
