package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the public-profile ("icebreaker") settings before a booking; the result is whether the
 * member chose to show the profile (false when the screen closes without saving).
 */
class IcebreakerConfigContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, com.zalnerix.booking.activities.BookingConfigIcebreakerActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK && intent?.getBooleanExtra("CONFIG_RESULT_SHOW_PROFILE", false) == true
}
