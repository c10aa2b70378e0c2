/*
 * Starts QR-only scanning for the create-workout activity through its scanLauncher, with a beep,
 * locked orientation and the barcode image kept.
 */
package com.zalnerix.workout.activities

import com.journeyapps.barcodescanner.ScanOptions

// === Named object callbacks captured by CreateWorkoutContent ===

class ScanQrCodeLauncher(private val activity: CreateWorkoutActivity) : () -> Unit {
    override fun invoke() =
        activity.scanLauncher.launch(
            ScanOptions()
                .setBeepEnabled(true)
                .setOrientationLocked(true)
                .setBarcodeImageEnabled(true)
                .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
        )
}
