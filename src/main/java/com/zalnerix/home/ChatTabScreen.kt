package com.zalnerix.home

import androidx.compose.runtime.Composable
import app.chat.navigation.ChatNavHost

/** The chat tab: the chat's own nav host. */
@Composable
fun ChatTabScreen() {
    ChatNavHost()
}
