/*
 * Launches the barcode scanner from a booking workout, limited to QR codes, with a beep, locked
 * orientation and the scanned barcode image kept.
 */
package com.zalnerix.workout.activities

import com.journeyapps.barcodescanner.ScanOptions

class BookingWorkoutScanQrLauncher(private val activity: BookingWorkoutActivity) :
    () -> Unit {
    override fun invoke() {
        activity.barcodeScanLauncher.launch(
            ScanOptions()
                .setBeepEnabled(true)
                .setOrientationLocked(true)
                .setBarcodeImageEnabled(true)
                .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
        )
    }
}
