package com.zalnerix.chat.ui.activities

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicBoolean
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.chat.args.VideoCallPermissionHandler
import app.dialog.PermissionDialogFragment
import com.Zaltalin.TgApp.R

/**
 * Hosts the chat graph nav_graph_video_call; the intent's extras are its start destination's arguments.
 */
class VideoCallActivity : AppCompatActivity() {

    /** What a call needs: the camera and the microphone. */
    val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /** Set once the member was sent to the app's system settings to grant them. */
    val permissionRequested = AtomicBoolean(false)

    /**
     * Asks for the permissions; the call connects when the screen resumes with them granted. A
     * refusal explains why they are needed: asked again, or, once Android no longer asks, from the
     * app's system settings (VideoCallPermissionHandler).
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) return@registerForActivityResult
        val openSettings = permissions.none { shouldShowRequestPermissionRationale(it) }
        val model = PermissionDialogFragment.PermissionDataModel(
            getString(R.string.txt_video_call), null,
            getString(if (openSettings) R.string.txt_permission_video_call_settings else R.string.txt_permission_video_call), null,
            getString(if (openSettings) R.string.btn_txt_settings else R.string.btn_txt_allow), getString(R.string.btn_txt_close),
            VideoCallPermissionHandler(this, openSettings)
        )
        PermissionDialogFragment().apply { data = model }.show(supportFragmentManager, "PERMISSION_DIALOG")
    }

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
