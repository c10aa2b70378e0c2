/*
 * Pops the navigation back stack and runs onFallback only when nothing could be popped.
 */
package app.booking.workout

import androidx.navigation.NavHostController

class BackPressFallback(
    private val navController: NavHostController,
    private val onFallback: () -> Unit
) : () -> Unit{
    override fun invoke() {
        if (!navController.popBackStack()) onFallback.invoke()
    }
}
