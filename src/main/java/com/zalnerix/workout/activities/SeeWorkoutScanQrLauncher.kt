/*
 * Starts QR-only scanning from the see-workout activity, with a beep, locked orientation and the
 * barcode image kept.
 */
package com.zalnerix.workout.activities

import com.journeyapps.barcodescanner.ScanOptions

class SeeWorkoutScanQrLauncher(private val activity: SeeWorkoutActivity) :
    () -> Unit {
    override fun invoke() {
        activity.scanLauncher.launch(
            ScanOptions()
                .setBeepEnabled(true)
                .setOrientationLocked(true)
                .setBarcodeImageEnabled(true)
                .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
        )
    }
}
