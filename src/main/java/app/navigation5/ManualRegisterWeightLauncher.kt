package app.navigation5

import android.content.Context
import android.content.Intent

class ManualRegisterWeightLauncher(val context: Context) : () -> Unit {
    override fun invoke() {
        // Starts ManualRegisterWeightActivity from the given context without any extras.
        val intent = Intent().setClassName(context, "com.zalnerix.health.ui.activities.ManualRegisterWeightActivity") /* waits on ManualRegisterWeightActivity */
        context.startActivity(intent)
    }
}
