package app.weight

import android.os.Handler
import android.os.Looper

/** Ends a weighing that no scale answered within [TIMEOUT_MS]: the weigh screen shows its error. */
class MeasurementTimeoutTimer(private val viewModel: WeightViewModel2) {
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { viewModel.onMeasurementTimeout() }

    fun start(): MeasurementTimeoutTimer {
        handler.postDelayed(timeout, TIMEOUT_MS)
        return this
    }

    fun cancel() {
        handler.removeCallbacks(timeout)
    }

    companion object {
        const val TIMEOUT_MS = 60_000L
    }
}
