/*
 * Draws the rewards welcome page: a top bar, a two-line header, a centred description and a button
 * that calls onTutorialClick. The header subtitle depends on the welcome points read from
 * rewardsData. The button sits in a box that fills the remaining height, so it is centred in that
 * space.
 */
package rewards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.repository.SettingsRepository
import app.ui.ActionButton
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import app.ui.TopBar
import app.ui.ToolbarConfig
import com.Zaltalin.TgApp.R

/**
 * Muestra la información sobre el tutorial de REWARDS
 *
 */

@Composable
fun WelcomeContent(
    paddingValues: PaddingValues,
    rewardsData: SettingsRepository,
    containerColor: Color,
    contentColor: Color,
    onTutorialClick: () -> Unit
) {
    // The caller's padding is applied before fillMaxSize, so the column fills the area inside that
    // padding.
    Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
        TopBar(
            toolbarConfig = ToolbarConfig()
        )
        // These are declared without values, and each branch below assigns both exactly once.
        val title: String
        val subtitle: String

        // A positive pointsWelcomeGitfMember, for example 50, puts that number into the
        // give-you-points subtitle, and zero or negative values show the tutorial title instead.
        // The setting is read twice, once for the test and once for the value.
        if (rewardsData.getRewardsAppSetting().pointsWelcomeGitfMember > 0) {
            title = stringResource(id = R.string.txt_welcome)
            subtitle = stringResource(
                id = R.string.txt_give_you_points,
                rewardsData.getRewardsAppSetting().pointsWelcomeGitfMember
            )
        } else {
            title = stringResource(id = R.string.txt_welcome)
            subtitle = stringResource(id = R.string.txt_rewards_tutorial_title)
        }

        HeaderDobleText(
            headerDobleTextConfig = HeaderDobleTextConfig(
                title = title,
                subtitle = subtitle
            )
        )

        Spacer(modifier = Modifier.height(40.dp))
        Text(
            stringResource(R.string.txt_rewards_tutorial_description),
            modifier = Modifier.padding(horizontal = 48.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // fillMaxSize here takes the height left under the text, and Center alignment places the
        // button in the middle of it with 32 dp above and below.
        Box(modifier = Modifier.fillMaxSize()) {
            ActionButton(
                text = stringResource(R.string.btn_view_tutorial),
                onClick = onTutorialClick,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.margin_general_medium),
                        top = 32.dp,
                        end = dimensionResource(R.dimen.margin_general_medium),
                        bottom = 32.dp
                    )
                    .align(Alignment.Center),
                enabled = true,
                primaryColor = containerColor,
                secondaryColor = contentColor
            )
        }
    }
}
