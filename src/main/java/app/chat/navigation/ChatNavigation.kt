/*
 * Builds the chat navigation graph, with the home tab as its start destination and its only
 * destination. Every parameter has a default, so callers can omit all of them.
 */
package app.chat.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import chat.viewmodel.MyChatViewModel
import app.navigation3.composable
import org.koin.androidx.compose.koinViewModel

@Composable
fun ChatNavHost(
    navController: NavHostController = rememberNavController(),
    viewModel: MyChatViewModel = koinViewModel(),
    context: Context = LocalContext.current
) {
    // The start destination string is taken from the same NavRoute that is registered below, so
    // the two cannot drift apart.
    NavHost(navController, ChatHomeRoute.homeTab.route) {
        composable(ChatHomeRoute.homeTab, content = ChatScreenLambda(viewModel, context))
    }
}
