/*
 * Hosts the program navigation graph for the program id passed in the intent, wiring back, close
 * and save actions to this activity.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.booking.workout.showProgramsNavHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.base.ScaledComponentActivity
import workout.cancel.ZenvoDexViewModel

class ProgramsActivity : ScaledComponentActivity() {
    /**
     * Read once, on first use, and shared by the view model and onCreate. The view model receives
     * an empty string when the extra is missing.
     */
    private val programIdLazy = lazy { intent?.getStringExtra("programId") }

    /** The program on screen (ZenvoDexScreen takes the same view model): refresh reads it again. */
    internal val programsController: ZenvoDexViewModel by viewModel { parametersOf(programIdLazy.value.orEmpty()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // With no program id nothing is shown, and the activity finishes from within
            // composition.
            programIdLazy.value?.let { programId ->
                showProgramsNavHost(
                    navController = rememberNavController(),
                    onBackPressed = ProgramsRefreshAction(this),
                    closeActivity = ProgramsFinishAction(this),
                    onClickSaveProgram = ProgramsSaveSessionLauncher(this, programId),
                    idProgram = programId
                )
            } ?: finish()
        }
        // Sent on every onCreate, including recreation, after the content is set.
        sendBroadcast(Intent("com.Zaltalin.TgApp.CLOSE_ROUTINE_ACTIVITY"))
    }
}
