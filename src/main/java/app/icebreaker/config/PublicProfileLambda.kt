/*
 * Draws the top bar with the public-profile title string and colorComponent set to white. Its
 * close control runs the onClick given to the constructor. As a composable lambda type, it can be
 * passed directly as top-bar content.
 */
package app.icebreaker.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import app.ui.ToolbarConfig
import app.ui.TopBar

class PublicProfileLambda(
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val title = stringResource(R.string.txt_public_profile)
        val secondary = colorResource(R.color.white)
        TopBar(
            toolbarConfig = ToolbarConfig(
                titleText = title,
                isClose = true,
                onClickClose = onClick,
                colorComponent = secondary,
            )
        )
    }
}
