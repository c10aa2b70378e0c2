/*
 * Starts the QR screen with a plain intent and no extras.
 */
package app.navigation5

import android.content.Context
import android.content.Intent

class QrLauncher(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(
                context,
                com.zalnerix.qr.ui.QrActivity::class.java
            )
        )
    }
}
