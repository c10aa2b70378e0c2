/*
 * Shows the privacy policy as one scrollable column: a header with a back arrow, a bold title and
 * the policy body text. The screen holds no state, and closing it is left to onBack, which the
 * header's left icon calls.
 */
package wc

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.HeaderAssistant
import app.ui.HeaderAssistantConfig
import com.Zaltalin.TgApp.R

/**
 * The health-data privacy policy (ZalnerixPrivacyPolicy): what the app reads from the health app
 * and what it does with it, under a back button.
 */
@Composable
fun PrivacyPolicyScreen(onBack: () -> Unit) {
    // verticalScroll makes the header scroll away with the long policy text instead of staying
    // pinned. The remembered scroll state keeps the position across recompositions.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        HeaderAssistant(HeaderAssistantConfig(iconLeft = R.drawable.ic_arrow_left_back, onClickLeftIcon = onBack))
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(R.string.btn_txt_privacy_policy),
            style = TextAndPhotoHelpers.bold20()
        )
        // The body has horizontal padding only; the gap above it comes from the title's 8 dp
        // vertical padding.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.txt_sync_google_fit_policy_privacy),
            style = TextAndPhotoHelpers.regular14()
        )
    }
}
