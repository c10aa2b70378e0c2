/*
 * When the result screen's action runs, triggers diet generation on the given fragment.
 */
package diet.ui.navigation

import app.dialog.ResultScreenFragment
import com.zalnerix.diet.ui.fragments.GenerateDietFragment

class GenerateDietCallback(val fragment: GenerateDietFragment): ResultScreenFragment.ActionCallback {
    override fun run() {
        fragment.generateDiet()
    }
}
