/*
 * Builds the rewards home screen in two layers. RewardsHomeScreen collects the view model's state,
 * reads the theme colours and the rewards config flags from the settings repository, and asks for
 * fresh rewards settings on every resume. It then passes plain values and callbacks to
 * RewardsHomeContent, which never touches the view model. RewardsHomeContent draws a scrolling
 * column: a top bar, a points card, the rewards, history and optional referral and tutorial cards,
 * and an optional share button, with the ambassador and tutorial flags deciding which optional
 * parts appear.
 */
package rewards

import ac.shareUrl
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import app.ui.ConfigItemCard
import app.ui.GuestPassButton
import app.ui.ItemCardConfig
import app.ui.Separator
import app.ui.ToolbarConfig
import app.ui.TopBar
import org.koin.androidx.compose.koinViewModel
import app.rewards2.RewardsHomeViewModel

@Composable
fun RewardsHomeScreen(
    viewModel: RewardsHomeViewModel = koinViewModel(),
    onBackClick: () -> Unit,
    onClickShowRewards: () -> Unit,
    onClickReferrals: (String) -> Unit,
    onClickHistoryRewards: () -> Unit,
    onClickShowTutorial: () -> Unit,
) {
    val context = LocalContext.current
    // collectAsState turns the flow into Compose state, so each new emission recomposes this
    // function with the latest points and ambassador URL.
    val state by viewModel.stateFlow.collectAsState()
    val settingsRepository = viewModel.settingsRepository
    // The colours are read from the repository on each recomposition, so RewardsHomeContent never
    // falls back to its default resource colours here.
    val colorCorporate = settingsRepository.colors.primaryColor()
    val colorWhite = settingsRepository.colors.textOnPrimaryColor()

    // Refresh the rewards data every time the screen comes back to the foreground
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // The result is not used here; the screen only sees updated data through stateFlow,
            // which is collected above.
            viewModel.requestRewardsSettings()
        }
    }

    // Points are passed with a plain toString, so 1500 is shown as "1500" with no grouping. The
    // two flags come straight from getRewardsConfig and not from the collected state.
    RewardsHomeContent(
        points = state.points.toString(),
        isAmbassador = settingsRepository.getRewardsConfig().isActiveAmbassador,
        isTutorial = settingsRepository.getRewardsConfig().isActiveTutorial,
        onBackClick = onBackClick,
        onClickShowRewards = onClickShowRewards,
        onClickReferrals = {
            onClickReferrals(state.urlAmbassador)
        },
        onClickHistoryRewards = onClickHistoryRewards,
        onClickShowTutorial = onClickShowTutorial,
        onClickShare = {
            shareUrl(context, state.urlAmbassador)
        },
        colorCorporate = colorCorporate,
        colorWhite = colorWhite,
    )
}

/**
 * Takes only ready values and callbacks, so it can be drawn without a view model. When no colours
 * are passed, it uses the corporate colour resource and white.
 */
@Composable
fun RewardsHomeContent(
    points: String,
    isAmbassador: Boolean,
    isTutorial: Boolean,
    onBackClick: () -> Unit,
    onClickShowRewards: () -> Unit,
    onClickReferrals: () -> Unit,
    onClickHistoryRewards: () -> Unit,
    onClickShowTutorial: () -> Unit,
    onClickShare: () -> Unit,
    colorCorporate: Color = colorResource(R.color.corporate_color),
    colorWhite: Color = Color.White,
) {
    // The whole column scrolls as one unit. rememberScrollState keeps the scroll offset across
    // recompositions.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        TopBar(
            toolbarConfig =
                ToolbarConfig(
                    titleText = stringResource(R.string.txt_module_name),
                    isBack = true,
                    onClickBack = onBackClick,
                ),
        )
        // Draws a divider line between the top bar and the first card.
        Separator()
        // This card shows only the points value. Its empty onClickCard means a tap does nothing.
        ConfigItemCard(
            config =
                ItemCardConfig(
                    title = stringResource(R.string.txt_points_earned),
                    value = points,
                ),
            modifier =
                Modifier.fillMaxWidth().padding(
                    top = dimensionResource(R.dimen.margin_vertical),
                    end = dimensionResource(R.dimen.margin_general_medium),
                    start = dimensionResource(R.dimen.margin_general_medium),
                ),
            color = colorCorporate,
            onClickCard = {},
        )
        // The share button and the referrals card below use the same isAmbassador flag, so they
        // always appear or disappear together.
        if (isAmbassador) {
            // The shared modifier puts margin_vertical above each element and
            // margin_general_medium on both sides, so the stacked items line up with equal gaps.
            GuestPassButton(
                icon = painterResource(R.drawable.ic_gift),
                text = stringResource(R.string.txt_share_my_link),
                modifier =
                    Modifier.fillMaxWidth().padding(
                        top = dimensionResource(R.dimen.margin_vertical),
                        end = dimensionResource(R.dimen.margin_general_medium),
                        start = dimensionResource(R.dimen.margin_general_medium),
                    ),
                backgroundColor = colorCorporate,
                contentColor = colorWhite,
                onClick = onClickShare,
            )
        }
        // This card is always shown. With both flags false, the column holds the top bar,
        // separator, points card, this card and the history card.
        ConfigItemCard(
            config =
                ItemCardConfig(
                    title = stringResource(R.string.txt_exchange_points_with_rewards),
                    textButton = stringResource(R.string.txt_view_rewards),
                    image = R.drawable.photo_redeem_points,
                    showButton = true,
                ),
            modifier =
                Modifier.fillMaxWidth().padding(
                    top = dimensionResource(R.dimen.margin_vertical),
                    end = dimensionResource(R.dimen.margin_general_medium),
                    start = dimensionResource(R.dimen.margin_general_medium),
                ),
            color = colorCorporate,
            onClickCard = onClickShowRewards,
        )
        // With isAmbassador true, the referrals card sits between the rewards card and the history
        // card.
        if (isAmbassador) {
            ConfigItemCard(
                config =
                    ItemCardConfig(
                        title = stringResource(R.string.txt_check_referrals),
                        textButton = stringResource(R.string.btn_txt_to_access),
                        image = R.drawable.photo_referrals,
                        showButton = true,
                    ),
                modifier =
                    Modifier.fillMaxWidth().padding(
                        top = dimensionResource(R.dimen.margin_vertical),
                        end = dimensionResource(R.dimen.margin_general_medium),
                        start = dimensionResource(R.dimen.margin_general_medium),
                    ),
                color = colorCorporate,
                onClickCard = onClickReferrals,
            )
        }
        // This history card is always shown and always comes before the optional tutorial card.
        ConfigItemCard(
            config =
                ItemCardConfig(
                    title = stringResource(R.string.txt_show_points_history),
                    textButton = stringResource(R.string.btn_txt_to_access),
                    image = R.drawable.photo_history_points,
                    showButton = true,
                ),
            modifier =
                Modifier.fillMaxWidth().padding(
                    top = dimensionResource(R.dimen.margin_vertical),
                    end = dimensionResource(R.dimen.margin_general_medium),
                    start = dimensionResource(R.dimen.margin_general_medium),
                ),
            color = colorCorporate,
            onClickCard = onClickHistoryRewards,
        )
        // With isTutorial true and isAmbassador false, the column order is: points card, rewards
        // card, history card, tutorial card.
        if (isTutorial) {
            ConfigItemCard(
                config =
                    ItemCardConfig(
                        title = stringResource(R.string.txt_how_to_get_points),
                        textButton = stringResource(R.string.btn_view_tutorial),
                        image = R.drawable.photo_get_points,
                        showButton = true,
                    ),
                modifier =
                    Modifier.fillMaxWidth().padding(
                        top = dimensionResource(R.dimen.margin_vertical),
                        end = dimensionResource(R.dimen.margin_general_medium),
                        start = dimensionResource(R.dimen.margin_general_medium),
                    ),
                color = colorCorporate,
                onClickCard = onClickShowTutorial,
            )
        }
        // Adds 53dp of empty space after the last card, inside the scrolling area, so it scrolls
        // together with the cards.
        Spacer(Modifier.height(53.dp))
    }
}
