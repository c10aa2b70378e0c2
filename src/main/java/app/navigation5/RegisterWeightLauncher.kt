package app.navigation5

import android.content.Context
import android.content.Intent

class RegisterWeightLauncher(val context: Context) : (Boolean) -> Unit {
    override fun invoke(updateWeight: Boolean) {
        // The intent carries no extras, so the activity starts with default input.
        val intent =
            Intent().setClassName(context, "com.zalnerix.health.ui.activities.RegisterWeightActivity") /* waits on RegisterWeightActivity */
        context.startActivity(intent)
    }
}
