/*
 * Inflates activity_chat_host and, only on the first creation, gives its NavHostFragment the
 * nav_graph_new_chat graph with the intent's extras as arguments.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.Zaltalin.TgApp.R

/**
 * Hosts the chat graph nav_graph_new_chat; the intent's extras are its start destination's arguments.
 */
class ProfessionalForNewChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_host)
        // On recreation the NavHostFragment restores its own graph, so it is not set twice.
        if (savedInstanceState == null) {
            val navHost = supportFragmentManager.findFragmentById(R.id.chat_nav_host) as NavHostFragment
            navHost.navController.setGraph(R.navigation.nav_graph_new_chat, intent.extras)
        }
    }
}
