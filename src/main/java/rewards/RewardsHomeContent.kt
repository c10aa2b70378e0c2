/*
 * Builds the rewards block of a home tab in Jetpack Compose. The entry composable reads the
 * points, redeem list, loading flag and ambassador link from the view model's state flow, and
 * reads the rewards, units and time-zone settings from the settings repository. It passes these as
 * plain values and callbacks to a stateless layout, which walks the section's configured elements
 * and renders the ones that match the current state. The data reloads on each resume, but only
 * once the tutorial counts as done.
 */
package rewards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import intents.openLink
import app.rewards2.RewardsHomeViewModel
import app.ui.ConfigItemCard
import app.ui.ItemCardConfig
import app.ui.GuestPassButton
import app.ui.PhotoHeader
import app.ui.ProductCard
import app.ui.SectionHeader
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.customapp.HomeActions
import com.zalnerix.common.entities.uimodel.customapp.HomeSectionElements
import com.zalnerix.common.entities.uimodel.customapp.HomeSectionElements.HomeButton
import com.zalnerix.common.entities.uimodel.customapp.HomeSectionElements.HomeSubSection
import com.zalnerix.common.entities.uimodel.customapp.HomeSectionElements.HomeThumbnail
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel

/**
 * Wraps one redeemed reward in a ProductCard. The price slot holds the request date, which is
 * formatted with the user's date pattern and IANA zone and placed into the requested-reward
 * string. The card's action text is tinted with the section colour, and a click hands the whole
 * item back to the caller.
 */
@Composable
fun RedeemCard(
    redeem: RedeemViewData,
    dateFormat: String,
    timeZoneData: TimeZoneData,
    modifier: Modifier = Modifier,
    backgroundColor: Long,
    onRedeemClick: (RedeemViewData) -> Unit,
) {
    // Color(backgroundColor) reads the Long as a packed ARGB value, so callers must pass a full
    // colour that includes alpha.
    ProductCard(
        modifier = modifier,
        title = redeem.name,
        price = stringResource(
            R.string.txt_requested_reward,
            ViewUtilsBase.formatIsoDate(
                redeem.date,
                dateFormat,
                timeZoneData.timeZoneByIana
            )
        ),
        actionText = stringResource(R.string.txt_show_details),
        actionTextColor = Color(backgroundColor),
        photo = redeem.photo,
        onClickProduct = { onRedeemClick(redeem) }
    )
}

/**
 * Joins the view model and the settings to the stateless layout. Navigation is left to the three
 * click callbacks, except the invitation link, which is opened here with the ambassador URL from
 * the state.
 */
@Composable
fun RewardsHome(
    clickShowRewards: () -> Unit,
    clickGoToRewards: () -> Unit,
    clickGoToRewardsRequested: (RedeemViewData) -> Unit,
    viewModel: RewardsHomeViewModel = getViewModel(),
    section: HomeTabSection,
    backgroundColor: Long,
    textColor: Long,
) {
    // Collecting the flow as state makes each new emission recompose the section with fresh
    // points, loading flag and redeem list.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    val settingsRepository = viewModel.settingsRepository
    // The tutorial counts as done when it was finished or when it is switched off. For example,
    // isActiveTutorial = false with isTutorialDone = false still gives true, so the full section
    // shows.
    val isTutorialDone =
        settingsRepository.getRewardsConfig().isTutorialDone || !settingsRepository.getRewardsConfig().isActiveTutorial
    // A null section name becomes an empty title rather than hiding the header row.
    RewardsSectionContent(
        title = section.name ?: "",
        onInvitationClick = { openLink(context, state.urlAmbassador) },
        onPointsClick = clickShowRewards,
        onAccessClick = clickGoToRewards,
        onRedeemClick = clickGoToRewardsRequested,
        isLoading = state.isLoading,
        redeemItems = state.listRedeem,
        points = state.points.toString(),
        activeAmbassador = settingsRepository.getRewardsConfig().isActiveAmbassador,
        isTutorialDone = isTutorialDone,
        dateFormat = settingsRepository.getUnitsConfig().date,
        timeZoneData = settingsRepository.getTimeZone(),
        backgroundColor = backgroundColor,
        textColor = textColor,
        elements = section.elements,
    )
    // Reloads the rewards settings on every ON_RESUME, so points and redeems refresh after
    // returning from another screen. While the tutorial is pending, no request is sent from here.
    LifecycleEffect { event ->
        if (event == Lifecycle.Event.ON_RESUME && isTutorialDone) {
            // requestRewardsSettings is called inside a coroutine, so it is launched in the view
            // model's scope, which outlives this composition.
            viewModel.viewModelScope.launch {
                viewModel.requestRewardsSettings()
            }
        }
    }
}

/**
 * Stateless renderer for the section, driven entirely by its parameters, which makes it usable
 * with fixed values.
 */
@Composable
fun RewardsSectionContent(
    title: String,
    isLoading: Boolean,
    redeemItems: List<RedeemViewData>,
    points: String,
    activeAmbassador: Boolean,
    isTutorialDone: Boolean,
    dateFormat: String,
    timeZoneData: TimeZoneData,
    onInvitationClick: () -> Unit,
    onPointsClick: () -> Unit,
    onAccessClick: () -> Unit,
    onRedeemClick: (RedeemViewData) -> Unit,
    backgroundColor: Long,
    textColor: Long,
    elements: List<HomeSectionElements>,
) {
    // While loading, only a bordered placeholder header is drawn and the configured elements are
    // skipped.
    if (isLoading) {
        SectionHeader(
            borderColor = Color(backgroundColor),
        )
    } else {
        Column {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                style = TextAndPhotoHelpers.medium18()
            )
            // Elements render top to bottom in list order, and each one takes the first branch
            // that matches. An element that matches no branch draws nothing. Examples are an
            // invitation button while the ambassador program is inactive, the points card before
            // the tutorial is done, or a redeem subsection with an empty list.
            elements.forEach { element ->
                if (element is HomeButton &&
                    element.action == HomeActions.REWARDS_INVITATION &&
                    activeAmbassador &&
                    isTutorialDone
                ) {
                    GuestPassButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = dimensionResource(id = R.dimen.margin_general_medium),
                                end = dimensionResource(id = R.dimen.margin_general_medium),
                                start = dimensionResource(id = R.dimen.margin_general_medium)
                            ),
                        text = element.text,
                        backgroundColor = Color(backgroundColor),
                        contentColor = Color(textColor),
                        onClick = onInvitationClick,
                    )
                } else if (element is HomeButton && element.action == HomeActions.REWARDS_ACCESS) {
                    // The access button is always shown. Until the tutorial is done, its
                    // configured label is replaced by the start text, so it acts as the tutorial
                    // entry point.
                    GuestPassButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = dimensionResource(id = R.dimen.margin_general_medium),
                                end = dimensionResource(id = R.dimen.margin_general_medium),
                                start = dimensionResource(id = R.dimen.margin_general_medium)
                            ),
                        text = if (isTutorialDone) element.text else {
                            stringResource(
                                id = R.string.btn_txt_start
                            )
                        },
                        backgroundColor = Color(backgroundColor),
                        contentColor = Color(textColor),
                        onClick = onAccessClick,
                    )
                } else if (element is HomeSubSection &&
                    element.action == HomeActions.REWARDS_SUBSECTION_CARD_POINTS &&
                    isTutorialDone
                ) {
                    // The points card always shows its button. Points arrive already converted to
                    // a string by the caller.
                    ConfigItemCard(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        config = ItemCardConfig(
                            title = stringResource(id = R.string.txt_points_earned),
                            textButton = stringResource(id = R.string.txt_request_rewards),
                            value = points,
                            showButton = true
                        ),
                        color = Color(backgroundColor),
                        onClickCard = onPointsClick,
                    )
                } else if (element is HomeSubSection && element.action == HomeActions.REWARDS_SUBSECTION_REDEEM) {
                    // The redeem subsection has three cases. Two or more items form a horizontal
                    // scrolling row, exactly one item becomes a single full-width card, and zero
                    // items draw nothing.
                    if (redeemItems.size > 1) {
                        LazyRow(
                            modifier = Modifier.padding(top = 16.dp),
                        ) {
                            // The 12dp spacer plus each card's 4dp horizontal padding puts the
                            // first card 16dp from the edge, matching the other elements' start
                            // margin.
                            item { Spacer(Modifier.width(12.dp)) }
                            // Each card in the row has a fixed 300dp width so several can sit side
                            // by side and scroll.
                            items(redeemItems) { redeem ->
                                RedeemCard(
                                    modifier = Modifier
                                        .width(300.dp)
                                        .padding(horizontal = 4.dp),
                                    redeem = redeem,
                                    dateFormat = dateFormat,
                                    timeZoneData = timeZoneData,
                                    backgroundColor = backgroundColor,
                                    onRedeemClick = onRedeemClick,
                                )
                            }
                            // A trailing spacer leaves room after the last card, so it is not
                            // flush against the end while scrolling.
                            item { Spacer(Modifier.width(16.dp)) }
                        }
                    } else if (redeemItems.size == 1) {
                        // A single redeem uses the same 16dp start, top and end padding as the
                        // other cards instead of a row.
                        RedeemCard(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            redeem = redeemItems.first(),
                            dateFormat = dateFormat,
                            timeZoneData = timeZoneData,
                            backgroundColor = backgroundColor,
                            onRedeemClick = onRedeemClick,
                        )
                    }
                } else if (element is HomeThumbnail) {
                    // Thumbnails are rendered whatever the tutorial or ambassador state, using the
                    // element's image URL, title and subtitle directly.
                    PhotoHeader(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        imageUrl = element.url,
                        title = element.cardTitle,
                        supportingText = element.cardSubtitle,
                    )
                }
            }
        }
    }
}
