/*
 * Syncs fitness data in the background. Starter queues the work through the job queue on Android O
 * and later, or starts the service directly before that. onHandleWork then needs an action and a
 * session token, hands the service to the view model as its sync listener, and blocks until the
 * sync returns.
 */
package com.zalnerix.health.services

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.JobIntentService
import fitsync.FitSyncListener
import fitsync.FitSyncViewModel
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

class SyncDataFitService :
    JobIntentService(),
    FitSyncListener {

    object Starter {
        @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, SyncDataFitService::class.java)
            i.action = "sync_data_fit_action"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // JobIntentService expects the same job id on every enqueue for this service
                // class.
                JobIntentService.enqueueWork(context, SyncDataFitService::class.java, 28282828, i)
            } else {
                context.startService(i)
            }
        }
    }

    private val viewModel: FitSyncViewModel by inject()

    companion object {
        const val STATE_IDLE = 0
    }

    override fun onHandleWork(intent: Intent) {
        if (TextUtils.isEmpty(intent.action))
            return
        if (!TextUtils.isEmpty(viewModel.session.token())) {
            viewModel.service = this
            // runBlocking holds the worker thread until the suspend sync finishes, because
            // returning from onHandleWork ends this piece of work.
            runBlocking { viewModel.syncFitData() }
        }
    }

    override fun onSyncStopped() {
        // The service also stops here once the sync reports that it has stopped.
        stopSelf()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }
}
