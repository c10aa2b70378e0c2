package app.booking.workout

import androidx.navigation.NavHostController

/**
 * Pops the back stack, or calls onClose if nothing could be popped.
 */
class WorkoutCompletionAction(
    private val navController: NavHostController,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // popBackStack returns false when nothing was popped, for example at the graph root.
        if (!navController.popBackStack()) onClose()
    }
}
