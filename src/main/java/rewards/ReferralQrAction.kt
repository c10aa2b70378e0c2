package rewards

import android.content.Context
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import intents.openLink

/**
 * Opens the referral QR code link, if there is one.
 */
fun referralQrAction(
    referralData: ReferralData?,
    context: Context
): () -> Unit = {
    referralData?.qrCodeLink?.let { qrCodeLink ->
        openLink(context, qrCodeLink)
    }
}
