package app.qr2

import android.os.CountDownTimer

// Ticks once per second, counting down the current QR's time to live
class QrCountdownTimer(
    millis: Long,
    private val viewModel: GetQrWithTimeOfLifeViewModel,
) :
    CountDownTimer(millis, 1000) {


    /**
     * Subtracts one per tick, so timeToLive counts seconds left at the one-second interval.
     */
    override fun onTick(millisUntilFinished: Long) {
        with(viewModel) {
            currentQr = currentQr?.copy(timeToLive = currentQr!!.timeToLive - 1)
            updateState()
        }
    }

    /**
     * A null timer tells the view model that no countdown is running.
     */
    override fun onFinish() {
        viewModel.timer = null
    }
}
