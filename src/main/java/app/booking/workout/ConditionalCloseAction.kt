/*
 * A back action that pops the nested navigation stack and calls onBack only when nothing could be
 * popped.
 */
package app.booking.workout

import androidx.navigation.NavHostController

class ConditionalCloseAction(
    private val navController: NavHostController,
    private val onBack: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val previousNestedStackPopped = navController.popBackStack()
        if (!previousNestedStackPopped) {
            onBack()
        }
    }
}
