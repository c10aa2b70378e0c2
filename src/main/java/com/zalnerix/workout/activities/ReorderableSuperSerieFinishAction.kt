/*
 * Callback that only finishes the super-serie reorder activity when invoked.
 */
package com.zalnerix.workout.activities

class ReorderableSuperSerieFinishAction(
    private val activity: ReorderableSuperSerieActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
