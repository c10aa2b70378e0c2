/*
 * Callback that opens the save workout session screen for the given program. It passes the program
 * id as the programId extra and does not wait for a result.
 */
package com.zalnerix.workout.activities

class ProgramsSaveSessionLauncher(
    private val activity: ProgramsActivity,
    private val programId: String
) : () -> Unit {

    override fun invoke() {
        val intent = android.content.Intent(
            activity,
            SaveWorkoutSessionActivity::class.java
        )
        intent.putExtra("programId", programId)
        activity.startActivity(intent)
    }
}
