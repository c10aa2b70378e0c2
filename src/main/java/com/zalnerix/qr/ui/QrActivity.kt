package com.zalnerix.qr.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import app.qr.QrCodeScreen
import ui.base.ScaledComponentActivity

/**
 * The member's access QR: the image the server sends, with its time-to-live countdown. Started
 * with no extras from the center, shop, chat and profile headers.
 */
class QrActivity : ScaledComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            QrCodeScreen(closeActivity = FinishQrActivityAction(this))
        }
    }
}
