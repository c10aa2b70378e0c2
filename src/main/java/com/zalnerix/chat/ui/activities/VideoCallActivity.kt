package com.zalnerix.chat.ui.activities

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicBoolean
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.Zaltalin.TgApp.R

/**
 * Hosts the chat graph nav_graph_video_call; the intent's extras are its start destination's arguments.
 */
class VideoCallActivity : AppCompatActivity() {

    /** What a call needs: the camera and the microphone. */
    val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /** Set once the member was sent to the app's system settings to grant them. */
    val permissionRequested = AtomicBoolean(false)

    /** Asks for the permissions; the call connects when the screen resumes with them granted. */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_host)
        if (savedInstanceState == null) {
            val navHost = supportFragmentManager.findFragmentById(R.id.chat_nav_host) as NavHostFragment
            // One-to-one calls (the default) and group calls have their own graphs.
            val graph = if (intent.getBooleanExtra("isOneToOne", true)) R.navigation.nav_graph_video_call else R.navigation.nav_graph_video_call_group
            navHost.navController.setGraph(graph, intent.extras)
            permissionLauncher.launch(permissions)
        }
    }
}
