/*
 * Starts ProgramsActivity from the given context, passing the program id as an extra.
 */
package app.booking.workout

import android.content.Intent
import com.zalnerix.workout.activities.ProgramsActivity

class NavigateToProgramsActivity(
    private val context: android.content.Context
): (String) -> Unit{
    override fun invoke(idProgram: String) {
        val intent = Intent(context, ProgramsActivity::class.java)
        // The receiving activity must read this same "programId" key.
        intent.putExtra("programId", idProgram)
        context.startActivity(intent)
    }
}
