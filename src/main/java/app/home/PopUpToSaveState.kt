/*
 * Pop-up option that saves the state of popped destinations.
 */
package app.home

import androidx.navigation.PopUpToBuilder

object PopUpToSaveState : (PopUpToBuilder) -> Unit {

    override fun invoke(navBuilder: PopUpToBuilder) {
        navBuilder.saveState = true
    }
}
