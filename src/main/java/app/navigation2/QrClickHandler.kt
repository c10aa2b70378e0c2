/*
 * Opens the QR screen; as a () -> Unit it can be used directly as a click callback.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import com.zalnerix.qr.ui.QrActivity

class QrClickHandler(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        context.startActivity(
            Intent(context, QrActivity::class.java)
        )
    }
}
