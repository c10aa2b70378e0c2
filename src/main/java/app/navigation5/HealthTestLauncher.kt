package app.navigation5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.health.ui.activities.WeightHistoryActivity

class HealthTestLauncher(val context: Context) : (HealthTestArguments) -> Unit {
    override fun invoke(healthTestArguments: HealthTestArguments) {
        // Weighing history takes its own route and receives none of the arguments.
        if (healthTestArguments.typeHealthTest == ProfileTabCustomizationType.WEIGING_HISTORY) {
            context.startActivity(Intent(context, WeightHistoryActivity::class.java))
        } else {
            // Every other type opens HealthTestActivity with the whole arguments object under
            // "healthTestArguments".
            val intent = Intent().setClassName(context, "com.zalnerix.healthtest.ui.activities.HealthTestActivity") /* waits on HealthTestActivity */
            val bundle = Bundle().apply {
                putParcelable("healthTestArguments", healthTestArguments)
            }
            intent.putExtras(bundle)

            context.startActivity(intent)
        }
    }
}
