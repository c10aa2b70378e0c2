package com.zalnerix.qr.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.customapp.CustomAppRepository
import jallabex.JallaBexGraph
import jallabex.JallaBexRoutes
import org.koin.android.ext.android.inject
import ui.base.ScaledComponentActivity

/**
 * The member's access QR (JallaBexGraph). Where the center lets the member read QR codes, the
 * dynamic QR with the reader, whose read codes go to the access control; else the QR the server
 * sends with its time-to-live countdown. Started with no extras from the center, shop, chat and
 * profile headers.
 */
class QrActivity : ScaledComponentActivity() {

    private val customAppRepository: CustomAppRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val timeMillis = System.currentTimeMillis()
        val reader = customAppRepository.getMemberPermissions()?.isActiveQrReader == true
        setContent {
            JallaBexGraph(
                navController = rememberNavController(),
                startDestination = if (reader) JallaBexRoutes.mainQrRoute else JallaBexRoutes.mainQrWithTimeOfLifeRoute,
                timeMillis = timeMillis,
                closeActivity = FinishQrActivityAction(this)
            )
        }
    }
}
