/*
 * Builds the referral screen as a Scaffold with three areas: a back-enabled top bar, a bottom
 * share button, and a scrolling, centred body. The body shows the referral name, a uses row, an
 * expiry row, the decoded QR image and an explanatory text. All data comes from the nullable
 * referralData. When it is null, the title is empty and no QR image is drawn. The share button's
 * colours come from the injected SettingsRepository. Its click action comes from referralQrAction,
 * which receives the same referralData and the current Android context.
 */
package rewards

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import app.repository.SettingsRepository
import buttons.PrimaryButton
import app.ui.QrCode
import app.ui.TopBar
import app.ui.ToolbarConfig
import theme.highlightTextStyle
import org.koin.compose.koinInject
import theme.bodyTextStyle
import theme.titleTextStyle

@Composable
fun ReferralScreen(
    onBackClick: () -> Unit,
    referralData: ReferralData?
) {
    // Resolved from Koin on each composition. Only its colour palette is read, to style the share
    // button.
    val repository = koinInject<SettingsRepository>()
    // Captured here so it can be passed to referralQrAction, which runs outside composable scope
    // when the button is clicked.
    val context = LocalContext.current
    // The content lambda applies the Scaffold's paddingValues to the Column first, so the body is
    // not drawn under the top bar or the bottom bar.
    Scaffold(
        topBar = {
            TopBar(
                toolbarConfig = ToolbarConfig(
                    titleText = stringResource(id = R.string.txt_invitation),
                    isBack = true,
                    onClickBack = onBackClick,
                    colorComponent = colorResource(id = R.color.white),
                ),
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.gray))
            ) {
                // The action is rebuilt from referralData on every recomposition, so the click
                // always uses the latest data passed in. The nullable value is handed on
                // unchanged.
                PrimaryButton(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(id = R.string.txt_referrals_share_qr),
                    containerColor = repository.colors.primaryColor(),
                    contentColor = repository.colors.textOnPrimaryColor(),
                    action = referralQrAction(referralData, context),
                )
            }
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(Color.White)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null referralData or a null name both fall back to an empty title.
                Text(text = referralData?.nameReferral ?: "", style = titleTextStyle())
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Row {
                        // This label and the following highlighted value form one inline group.
                        // The value text is fixed and does not depend on referralData.
                        Text(text = stringResource(id = R.string.txt_referrals_uses), style = bodyTextStyle())
                        Text(text = " 1", style = highlightTextStyle())
                    }
                    // Keeps a 32dp gap between the uses group and the expiry group inside the
                    // centred row.
                    Spacer(modifier = Modifier.width(32.dp))
                    Row {
                        Text(
                            text = stringResource(id = R.string.txt_referrals_expired_date) + " ",
                            style = bodyTextStyle()
                        )
                        // The expiry value always shows the btn_txt_no string resource, whatever
                        // referralData contains.
                        Text(text = stringResource(id = R.string.btn_txt_no), style = highlightTextStyle())
                    }
                }
                // The QR code arrives as a Base64-encoded image
                referralData?.qrCode?.let {
                    // Base64.DEFAULT decoding accepts line breaks in the input. Malformed input
                    // makes android.util.Base64 throw IllegalArgumentException during composition.
                    val decodeString = Base64.decode(it, Base64.DEFAULT)
                    // The whole decoded byte array, from offset 0 to its full length, is parsed as
                    // an encoded image.
                    val bitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size)
                    QrCode(size = 300, qrImage = bitmap.asImageBitmap())
                }
                // Drawn after the QR block, so it stays in place even when no QR image is shown.
                Text(
                    text = stringResource(id = R.string.txt_referrals_qr_info),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp)
                        .padding(horizontal = 24.dp),
                    textAlign = TextAlign.Center,
                    style = bodyTextStyle()
                )
            }
        },
    )
}
