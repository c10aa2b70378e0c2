package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.ui.LoadingIndicator
import com.Zaltalin.TgApp.R

/** A white screen with a spinner in [color] (ARGB, as the services screens pass colours). */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier, color: Long) {
    Box(modifier.fillMaxSize().background(colorResource(R.color.white))) {
        LoadingIndicator(Modifier.align(Alignment.Center), Color(color))
    }
}
