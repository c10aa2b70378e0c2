/*
 * Makes popUpTo also remove the email entry destination itself.
 */
package app.login.nav

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveCheckEmail : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
