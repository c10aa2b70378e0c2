package com.zalnerix.home

import androidx.compose.runtime.Composable
import app.navigation2.NavHost

/** The "my center" tab: the center's own nav host. */
@Composable
fun CenterTabScreen() {
    NavHost()
}
