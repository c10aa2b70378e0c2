/*
 * Shows a four-page swipeable rewards tutorial. rewardsTutorial builds the fixed page list, shares
 * one pager state between the HorizontalPager and the PagerIndicator in the scaffold's bottom bar,
 * and draws each page with tutorialPage. Only the last page gets isClose set in its top bar; its
 * close callback is a CheckTutorialAction. That action calls closeTutorial with false when the
 * settings already mark the tutorial done, and otherwise hands the callback to the view model's
 * checkTutorial.
 */
package rewards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import app.ui.HeaderDobleText
import app.ui.HeaderDobleTextConfig
import components.PagerIndicator
import app.ui.ToolbarConfig
import app.ui.TopBar
import app.ui.TrainingGymBanner
import org.koin.androidx.compose.getViewModel
import app.rewards2.RewardsTutorialPage
import app.rewards2.RewardsTutorialViewModel
import com.Zaltalin.TgApp.R

/**
 * Lays out one page from top to bottom: the top bar, the title and subtitle header, a tinted icon
 * centered 40 dp below, then the centered bold message. The color default applies only when a
 * caller omits it; rewardsTutorial always passes the view model's primary color.
 */
@Composable
fun tutorialPage(
    page: RewardsTutorialPage,
    isLast: Boolean,
    color: Color = colorResource(R.color.corporate_color),
    closeTutorial: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(ToolbarConfig(isClose = isLast, onClickClose = closeTutorial))
        HeaderDobleText(
            HeaderDobleTextConfig(
                stringResource(page.title),
                stringResource(page.subtitle)
            )
        )
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
            contentAlignment = Alignment.Center
        ) {
            // With a null contentDescription, accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(page.icon),
                contentDescription = null,
                modifier = Modifier.size(58.dp, 63.dp),
                tint = color
            )
        }
        Text(
            text = stringResource(page.message),
            modifier = Modifier.padding(32.dp),
            textAlign = TextAlign.Center,
            style = TextAndPhotoHelpers.bold18()
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun rewardsTutorial(
    viewModel: RewardsTutorialViewModel = getViewModel(),
    closeTutorial: (Boolean) -> Unit
) {
    // One pager state drives both the pager content and the indicator, so the indicator follows
    // each swipe.
    val pagerState = rememberPagerState()
    // The order of this list is the swipe order. The last entry gets the close button through page
    // == pages.size - 1; with four pages, that is index 3.
    val pages = listOf(
        RewardsTutorialPage(
            title = R.string.txt_present,
            subtitle = R.string.txt_only_rewards,
            icon = R.drawable.ic_cup,
            message = R.string.txt_rewards_tutorial_description_1
        ),
        RewardsTutorialPage(
            title = R.string.txt_how_to_get_points,
            subtitle = R.string.txt_rewards_share_and_gain,
            icon = R.drawable.ic_user,
            message = R.string.txt_rewards_tutorial_description_2
        ),
        RewardsTutorialPage(
            title = R.string.txt_how_to_share,
            subtitle = R.string.txt_very_easy,
            icon = R.drawable.ic_share,
            message = R.string.txt_rewards_tutorial_description_3
        ),
        RewardsTutorialPage(
            title = R.string.txt_what_else_can_i_do,
            subtitle = R.string.txt_total_control,
            icon = R.drawable.ic_line_visibility,
            message = R.string.txt_rewards_tutorial_description_4
        )
    )

    // The primary color tints the indicator and every page icon, and it overrides tutorialPage's
    // default color.
    val color = viewModel.settingsRepository.colors.primaryColor()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            Column {
                // The indicator's count comes from pages.size, so adding a page keeps the
                // indicator and the pager in step.
                PagerIndicator(
                    pages.size,
                    pagerState,
                    Modifier.padding(top = 24.dp, bottom = 42.dp),
                    color
                )
                TrainingGymBanner()
            }
        }
    ) { paddingValues ->
        HorizontalPager(
            count = pages.size,
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            state = pagerState
        ) { page ->
            tutorialPage(
                pages[page],
                page == pages.size - 1,
                color,
                CheckTutorialAction(viewModel, closeTutorial)
            )
        }
    }
}
