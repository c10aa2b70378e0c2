package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The app's top bar as the screens call it: [mArg]'s backgroundColor, where it gives one, colours
 * the bar; [elevation] is in dp.
 */
@Composable
fun showTopBar(mArg: ToolbarConfig, elevation: Int = 0) {
    TopBar(mArg.copy(colorComponent = mArg.backgroundColor ?: mArg.colorComponent), elevation.dp)
}
