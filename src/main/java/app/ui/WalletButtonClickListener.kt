/*
 * Handles wallet button clicks by reading the center settings JSON from shared preferences and
 * choosing a destination. If rewards for members or service credits are active, it delegates to
 * callbacks.onClickWallet. Otherwise, if service products are active, it opens WebViewActivity
 * with a wallet URL built from the selected center ID and the stored access token, plus the custom
 * color as an ARGB extra. If none of these flags is set, the click does nothing.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.graphics.toArgb
import app.databinding2.ItemHeaderAssistantBinding
import app.urls.WalletUrlProvider
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.ui.activities.WebViewActivity

class WalletButtonClickListener (
    private val walletButton: ItemHeaderAssistantBinding,
    private val callbacks: HeaderAssistantConfig
) : View.OnClickListener{

    override fun onClick(view: View) {
        // The Elvis return ends the handler when the parsed settings or their centerPermission are
        // null.
        val centerPermission = Gson().fromJson(walletButton.btnWallet.context.getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE).getString("CENTER_SETTINGS_PERMISSION", "") ?: "", CenterSettingAndPermissionDataSettings::class.java)?.centerPermission ?: return
        if (centerPermission.isActiveRewardForMembers || centerPermission.isActiveServiceCredits) {
            this.callbacks.onClickWallet()
        } else if (Gson().fromJson(walletButton.btnWallet.context.getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE).getString("CENTER_SETTINGS_PERMISSION", "") ?: "", CenterSettingAndPermissionDataSettings::class.java).centerPermission.isActiveServiceProducts) {
            // The access token falls back to an empty string and is passed on to buildWalletUrl
            // unchecked.
            val login = walletButton.btnWallet.context.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE)
            val accessToken = login.getString("accessToken", "") ?: ""
            val selectedCenterId = walletButton.btnWallet.context.getSharedPreferences(
                "SELECTED_CENTER_PREFERENCES", Context.MODE_PRIVATE).getString(
                "CENTER_ID", "") ?: ""
            // A center ID that is missing or not an integer, such as "abc", stops the handler
            // before any activity starts.
            val centerId = selectedCenterId.toIntOrNull() ?: return
            val intentWebView = Intent(walletButton.btnWallet.context, WebViewActivity::class.java)
            intentWebView.putExtra("URL_CUSTOM", WalletUrlProvider.buildWalletUrl(centerId, walletButton.btnWallet.context, accessToken))
            intentWebView.putExtra("CUSTOM_COLOR", this.callbacks.customColor?.toArgb())
            walletButton.btnWallet.context.startActivity(intentWebView)
        }
    }
}
