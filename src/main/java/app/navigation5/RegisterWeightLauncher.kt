/*
 * Starts the weight registration screen with a plain intent that carries no extras.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import com.zalnerix.health.ui.activities.RegisterWeightActivity

class RegisterWeightLauncher(val context: Context) : (Boolean) -> Unit {
    override fun invoke(updateWeight: Boolean) {
        val intent =
            Intent(context, RegisterWeightActivity::class.java)
        context.startActivity(intent)
    }
}
