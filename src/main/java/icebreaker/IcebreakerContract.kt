/*
 * Launches InitIcebreakerActivity with no input and ignores whatever result comes back, since both
 * the input and output types are Unit.
 */
package icebreaker

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalnerix.icebreaker.activities.InitIcebreakerActivity

class IcebreakerContract : ActivityResultContract<Unit, Unit>() {
    override fun parseResult(resultCode: Int, intent: Intent?) {}

    override fun createIntent(context: Context, input: Unit) =
        Intent(context, InitIcebreakerActivity::class.java)

}
