/*
 * Hosts the home tab screens and links them to app-internal broadcasts, the home view model, push
 * registration and fitness sync. onCreate sets the Compose content, registers a receiver for a
 * fixed set of actions and observes new-message events; onDestroy undoes the registration and the
 * observer. Each broadcast either switches tabs through navigateTo or hands work to the view
 * model, often as a coroutine in its scope. A new-message event becomes a broadcast that this same
 * receiver handles, which leads to a fresh unread-message check.
 */
package com.zalnerix.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import ui.base.ScaledComponentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.messaging.FirebaseMessaging
import com.zalnerix.common.entities.uimodel.notifications.NewMessage
import com.zalnerix.commonfunctions.composable.AppScaffold
import com.zalnerix.health.services.SyncDataFitService
import googlefit.GoogleFitOptions
import app.home.HomeViewModel
import kotlinx.coroutines.launch
import app.navigation3.NavRoute
import org.koin.androidx.viewmodel.ext.android.viewModel
import home.navigation.TabRoutes

class HomeActivity : ScaledComponentActivity() {

    /**
     * Both lateinit fields must be assigned before navigateTo or the bottom bar uses them, or
     * Kotlin throws on access.
     */
    lateinit var navController: NavHostController
    lateinit var colorCustom: MutableState<Color>
    val viewModel: HomeViewModel by viewModel()
    /**
     * Only non-null ids are forwarded, and the activity's own receiver listens for this action and
     * responds with checkNewMessage.
     */
    private val chatBadgeObserver = Observer<String?> { idMessage ->
        idMessage?.let {
            val broadcastIntent =
                Intent("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES").putExtra(
                    "ID_NEW_MESSAGE",
                    it
                )
            sendBroadcast(broadcastIntent)
        }
    }

    /**
     * Pops back to the graph's start destination while saving the popped state and restores the
     * target's saved state, so each tab keeps its own back stack and selecting the current tab
     * again does not add a second copy.
     */
    fun navigateTo(context: HomeActivity, it: NavRoute) {
        context.navController.navigate(it.routePattern) {
            popUpTo(context.navController.graph.startDestinationId) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            when (action) {
                "com.Zaltalin.TgApp.NAV_TO_PROFILE" -> {
                    navigateTo(this@HomeActivity, TabRoutes.profileTab)
                }

                "com.Zaltalin.TgApp.NAV_TO_CHAT" -> {
                    navigateTo(this@HomeActivity, TabRoutes.chatTab)
                }

                "com.Zaltalin.TgApp.NAV_TO_SHOP" -> {
                    navigateTo(this@HomeActivity, TabRoutes.marketplaceTab)
                }

                "com.Zaltalin.TgApp.SCROLL_TO_CONTACT" -> {
                    // launch returns at once, so navigation to the center tab starts without
                    // waiting for scrollToContact to finish.
                    viewModel.viewModelScope.launch { viewModel.scrollToContact() }
                    navigateTo(this@HomeActivity, TabRoutes.centerTab)
                }

                "com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION" -> {
                    if (context != null) {
                        // A missing extra reads as false, so the view model is told nothing is
                        // pending.
                        val hasNotifications =
                            intent.getBooleanExtra(
                                "THERE_NOTIFICATIONS",
                                false
                            )

                        // The menu permission is only checked when there are notifications
                        viewModel.updateNotificationPending(
                            hasNotifications && this@HomeActivity.viewModel.settingsRepository.getCenterInfo()
                                .centerPermission
                                .isActiveNotificationMenu
                        )
                    }
                }

                "com.Zaltalin.TgApp.NEW_MESSAGE" -> {
                    // A missing extra yields null, and the broadcast is then ignored.
                    val newMessage = intent.getParcelableExtra<NewMessage>("NEW_MESSAGE")
                    if (newMessage != null) {
                        viewModel.viewModelScope
                            .launch { viewModel.processNewMessage(newMessage) }
                    }
                }

                "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES",
                "com.Zaltalin.TgApp.UPDATE_CHAT_BADGE" -> {
                    viewModel.viewModelScope
                        .launch {
                            viewModel.checkNewMessage()
                        }
                }

                "com.Zaltalin.TgApp.SIGN_OFF" -> {
                    // Finishing leads to onDestroy, which unregisters this receiver.
                    finish()
                }

                else -> {
                    // not necessary
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppScaffold {
                HomeScreenLambda()
            }
        }

        // Only these actions reach actionReceiver. Registering it as not exported stops other apps
        // from delivering them.
        val filter = IntentFilter()
        filter.addAction("com.Zaltalin.TgApp.SIGN_OFF")
        filter.addAction("com.Zaltalin.TgApp.SCROLL_TO_CONTACT")
        filter.addAction("com.Zaltalin.TgApp.NAV_TO_CHAT")
        filter.addAction("com.Zaltalin.TgApp.NAV_TO_PROFILE")
        filter.addAction("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
        filter.addAction("com.Zaltalin.TgApp.NEW_MESSAGE")
        filter.addAction("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES")
        filter.addAction("com.Zaltalin.TgApp.UPDATE_CHAT_BADGE")
        filter.addAction("com.Zaltalin.TgApp.NAV_TO_SHOP")
        ContextCompat.registerReceiver(
            this,
            actionReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        val homeViewModel = viewModel
        // The token arrives asynchronously and reaches the view model only when the task succeeds.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            homeViewModel.registerPushNotification(token)
        }
        // The observer is bound to this activity's lifecycle and is also removed explicitly in
        // onDestroy.
        viewModel.newMessageEvent.observe(this, chatBadgeObserver)

        // The fitness sync service starts only when the last signed-in account already holds the
        // required fitness permissions.
        if (GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(this),
                GoogleFitOptions.fitnessOptions
            )
        ) {
            SyncDataFitService.Starter.start(this)
        }
    }

    override fun onDestroy() {
        // Undoes the registration from onCreate before the activity is torn down.
        unregisterReceiver(actionReceiver)
        viewModel.newMessageEvent.removeObserver(chatBadgeObserver)
        super.onDestroy()
    }

    override fun onResume() {
        // This runs on every resume, so the chat badge and home data refresh each time the
        // activity returns to the foreground.
        viewModel.viewModelScope.launch {
            viewModel.checkNewMessage()
        }
        viewModel.processHomeData()
        super.onResume()
    }
}
