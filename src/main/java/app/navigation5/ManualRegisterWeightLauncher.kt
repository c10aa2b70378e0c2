/*
 * Starts the manual weight registration screen with a plain intent that carries no extras.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity

class ManualRegisterWeightLauncher(val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, ManualRegisterWeightActivity::class.java)
        context.startActivity(intent)
    }
}
