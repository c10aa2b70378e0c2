/*
 * Cleanup result for a DisposableEffect that, on disposal, releases the booking view model and
 * then unregisters the broadcast receiver from the context.
 */
package app.workout.ui

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import app.workout.coroutines.BookingWorkoutViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

private class ReceiverDisposable(
    private val viewModel: BookingWorkoutViewModel,
    private val context: Context,
    private val receiver: BroadcastReceiver
) : DisposableEffectResult {
    override fun dispose() {
        try {
            viewModel.release()
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            // Any failure is reported to Crashlytics instead of escaping disposal; if release
            // throws, the receiver stays registered.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
