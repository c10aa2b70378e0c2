/*
 * Launches RewardsTutorialActivity through the Activity Result API, passing openBeforeRewards as
 * false.
 */
package app.rewards

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalnerix.rewards.activities.RewardsTutorialActivity

class RewardsTutorialContract : ActivityResultContract<Unit, Unit>() {
    /**
     * The result code and intent are ignored, so every outcome reaches the caller as Unit.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) { }
    override fun createIntent(context: Context, input: Unit) =
        Intent(context, RewardsTutorialActivity::class.java)
            .putExtra("openBeforeRewards", false)
}
