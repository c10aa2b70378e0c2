package app.navigation2

import android.content.Context
import android.content.Intent

/**
 * Zero-argument action that starts the account selector screen from the given context.
 */
internal class OpenAccountSelectorAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent().setClassName(context, "com.zalnerix.center.activities.AccountSelectorActivity") /* waits on AccountSelectorActivity */
        )
    }
}
