/*
 * A no-argument function object that starts AccountSelectorActivity from the given context.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.zalnerix.center.activities.AccountSelectorActivity

internal class OpenAccountSelectorAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(
                context, AccountSelectorActivity::class.java
            )
        )
    }
}
