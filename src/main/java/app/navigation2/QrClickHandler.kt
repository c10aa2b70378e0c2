package app.navigation2

import android.content.Context
import android.content.Intent

class QrClickHandler(
    private val context: Context
) : () -> Unit {

    /**
     * No extras are passed, so QrActivity starts from its default state.
     */
    override fun invoke() {
        context.startActivity(
            Intent().setClassName(context, "com.zalnerix.qr.ui.QrActivity") /* waits on QrActivity */
        )
    }
}
