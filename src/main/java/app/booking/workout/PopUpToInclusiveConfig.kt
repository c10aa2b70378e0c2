/*
 * Pop-up-to option that also removes the target destination itself from the back stack.
 */
package app.booking.workout

import androidx.navigation.PopUpToBuilder

val PopUpToInclusiveConfig: PopUpToBuilder.() -> Unit = { inclusive = true }
