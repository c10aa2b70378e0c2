/*
 * When the single-action dialog is accepted, closes the activity hosting the LOPD fragment.
 */
package diet.ui.navigation

import app.dialog.SingleActionListener
import com.zalnerix.diet.ui.fragments.DietLOPDFragment

class DietLopdCloseCallback(val fragment: DietLOPDFragment): SingleActionListener {
    override fun onAccept() {
        // Does nothing while the fragment is detached, because activity is null then.
        fragment.activity?.finish()
    }
}
