/*
 * Starts the settings screen with a plain intent and no extras.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import com.zalnerix.settings.ui.SettingsActivity

class SettingsLauncher(val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(
                context,
                SettingsActivity::class.java
            )
        )
    }
}
