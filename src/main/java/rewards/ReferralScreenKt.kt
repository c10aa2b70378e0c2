/*
 * ReferralScreen collects the ReferralViewModel state and hands the loading flag, the referral
 * list and two colours from the settings repository to ReferralContent. ReferralContent builds a
 * Scaffold whose bottom bar shares the ambassador URL. Its content shows a progress indicator
 * while loading and, in every case, a LazyColumn produced by ReferralsLazyContent. The header
 * click in that list maps to the back callback, and each referral click maps to guest-pass
 * navigation.
 */
package rewards

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import app.components.TextActionButton
import androidx.compose.ui.graphics.toArgb
import org.koin.androidx.compose.koinViewModel
import ac.shareUrl
import app.rewards2.ReferralViewModel

@Composable
fun ReferralScreen(
    onBackClick: () -> Unit,
    urlAmbassador: String,
    viewModel: ReferralViewModel = koinViewModel(),
    onNavToGuestPass: (ReferralData) -> Unit
) {
    // The delegated property re-reads the latest state on each recomposition triggered by the
    // flow.
    val state by viewModel.state.collectAsState()

    ReferralContent(
        onBackClick = onBackClick,
        isLoading = state.isLoading,
        urlAmbassador = urlAmbassador,
        referrals = state.referrals,
        primaryColor = viewModel.settingsRepository.colors.primaryColor(),
        secondaryColor = viewModel.settingsRepository.colors.textOnPrimaryColor(),
        onNavToGuestPass = onNavToGuestPass
    )
}

/**
 * The Scaffold content lambda discards its padding argument as _, which is what this suppression
 * covers.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ReferralContent(
    onBackClick: () -> Unit,
    isLoading: Boolean = false,
    urlAmbassador: String,
    referrals: List<ReferralData> = emptyList(),
    primaryColor: Color,
    secondaryColor: Color,
    onNavToGuestPass: (ReferralData) -> Unit
) {
    // Read here during composition, because the share onClick lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    Scaffold(
        bottomBar = {
            TextActionButton(
                backgroundColor = primaryColor,
                textColor = secondaryColor,
                text = stringResource(R.string.txt_share_my_link),
                onClick = { shareUrl(context, urlAmbassador) },
            )
        },
        content = { _ ->
            if (isLoading) {
                // The indicator does not replace the list: the LazyColumn below is still composed
                // with the current referrals, which default to an empty list. The indicator
                // centres itself through its own align modifier despite the TopStart box
                // alignment.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        color = primaryColor,
                        modifier = Modifier.align(alignment = Alignment.Center)
                    )
                }
            }
            LazyColumn(
                content = ReferralsLazyContent(
                    color = primaryColor.toArgb().toLong(),
                    referrals = referrals,
                    onHeaderClick = onBackClick,
                    onReferralClick = onNavToGuestPass
                )
            )
        }
    )
}
