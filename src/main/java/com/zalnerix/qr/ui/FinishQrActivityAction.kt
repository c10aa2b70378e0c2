/*
 * A zero-argument callback that finishes the QR activity it holds whenever invoked.
 */
package com.zalnerix.qr.ui

class FinishQrActivityAction(val activity: QrActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
