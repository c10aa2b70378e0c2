/*
 * Builds the composable content for the chat home destination.
 */
package app.chat.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.chat.ChatScreen
import chat.viewmodel.MyChatViewModel

/**
 * The back stack entry is ignored; each time the content runs, a new ChatActionHandler is built.
 */
fun ChatScreenLambda(
    viewModel: MyChatViewModel,
    context: Context
): @Composable (NavBackStackEntry) -> Unit = {
    ChatScreen(
        onActionInTab = ChatActionHandler(context, viewModel),
        myChatViewModel = viewModel
    )
}
