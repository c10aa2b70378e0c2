/*
 * Ends a Compose disposable effect by unregistering the receiver from its context; any exception
 * from unregistering is reported to Crashlytics, not thrown.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.zalnerix.home.ColorChangeReceiver
import com.google.firebase.crashlytics.FirebaseCrashlytics

class BroadcastReceiverDisposable(val context: Context, val receiver: ColorChangeReceiver) :
    DisposableEffectResult {
    override fun dispose() {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
