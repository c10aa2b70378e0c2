/*
 * Builds the home screen as a scaffold with a bottom bar and a NavHost that starts at the diary
 * tab. It sets the activity's navController and colorCustom state, which ColorChangeReceiver later
 * updates. A notification route in the UI state opens NotificationHistoryActivity and resets the
 * new-push count. The colour receiver is registered on resume and unregistered when this leaves
 * composition.
 */
package com.zalnerix.home

import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import home.navigation.TabRoutes

@Composable
fun HomeActivity.HomeScreenLambda() {
    val currentValue by viewModel.uiState.collectAsState()
    navController = rememberNavController()
    val color = viewModel.colorsApp.getColors().toColor()
    // remember keeps the first colour across recompositions; later colours arrive through the
    // receiver setting colorCustom.value.
    colorCustom = remember { mutableStateOf(color) }
    val colorNotification = colorResource(id = R.color.status_red)
    val colorChangeReceiver = ColorChangeReceiver(this)
    Scaffold(
        modifier = Modifier
            .background(Color.White),
        bottomBar = { BottomNavBar(this@HomeScreenLambda, viewModel.uiState.collectAsState(), colorNotification) },
        content = {
            NavHost(
                navController = navController,
                startDestination = TabRoutes.diaryTab.route,
                modifier = Modifier
                    .padding(it),
            ) {
                homeNavGraphBuilder(
                    this@HomeScreenLambda
                )
            }
        }
    )
    currentValue.routeNotifications?.let { notification ->
        LaunchedEffect(notification) {
            val closeIntent = Intent(this@HomeScreenLambda, NotificationHistoryActivity::class.java)
            closeIntent.apply {
                putExtra("idPush", notification.idPush)
                putExtra("message", notification.message)
                startActivity(closeIntent)
                viewModel.reSetCountNewPushNotification()
            }
        }
    }
    val context = LocalContext.current
    DisposableEffect(Unit) {
        onDispose {
            try {
                // unregisterReceiver throws when the receiver was never registered, for example if
                // disposal comes before any resume; the catch only prints it.
                context.unregisterReceiver(colorChangeReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    LifecycleEffect { event ->
        when (event) {
            // Registers on every resume using the same action string the receiver checks.
            Lifecycle.Event.ON_RESUME -> {
                val filter = IntentFilter("com.Zaltalin.TgApp.CHANGE_COLOR_CUSTOM")
                context.registerReceiver(colorChangeReceiver, filter)
            }

            else -> {}
        }
    }
}
