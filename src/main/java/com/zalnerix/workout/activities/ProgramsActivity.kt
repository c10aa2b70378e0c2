package com.zalnerix.workout.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.booking.workout.showProgramsNavHost
import ui.base.ScaledComponentActivity

class ProgramsActivity : ScaledComponentActivity() {
    private val programIdLazy = lazy { intent?.getStringExtra("programId") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The lazy reads the intent on first composition. Without a programId the activity
            // finishes instead of showing the nav host.
            programIdLazy.value?.let { programId ->
                showProgramsNavHost(
                    navController = rememberNavController(),
                    refresh = ProgramsRefreshAction(this),
                    finish = ProgramsFinishAction(this),
                    launchSaveSession = ProgramsSaveSessionLauncher(this, programId),
                    programId = programId
                )
            } ?: finish()
        }
        // Sent on every creation, even when programId is missing, to any receiver registered for
        // this action.
        sendBroadcast(Intent("com.Zaltalin.TgApp.CLOSE_ROUTINE_ACTIVITY"))
    }
}
