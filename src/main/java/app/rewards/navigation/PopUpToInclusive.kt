/*
 * Makes a popUpTo also remove the target destination itself.
 */
package app.rewards.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(navOptions: PopUpToBuilder) {
        navOptions.inclusive = true
    }
}
