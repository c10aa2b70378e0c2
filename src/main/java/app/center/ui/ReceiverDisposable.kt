/*
 * Serves as the result of a Compose DisposableEffect and unregisters the given broadcast receiver
 * when the effect is disposed.
 */
package app.center.ui

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class ReceiverDisposable(
    private val context: Context,
    private val receiver: BroadcastReceiver
) : DisposableEffectResult {
    override fun dispose() {
        // unregisterReceiver throws if the receiver is not registered. Any exception is sent to
        // Crashlytics, so dispose does not throw.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
