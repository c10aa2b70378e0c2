/*
 * Opens the web view screen with a custom URL built from the user and center ids, plus the app's
 * primary color.
 */
package app.navigation5

import android.content.Context
import android.content.Intent
import app.profile.progress.ProfileProgressViewModel2
import com.zalnerix.common.ui.activities.WebViewActivity
import utils.buildCustomUrl

class WebViewLauncher(
    private val context: Context,
    private val appConfig: ProfileProgressViewModel2
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(context, WebViewActivity::class.java)
        with(appConfig) {
            val loginId = loginRepository.getUserId()
            // The center id is converted with toInt before it goes into buildCustomUrl together
            // with the context and login id.
            val centerId = centersRepository.getCenterId().toInt()
            intent.putExtra(
                "URL_CUSTOM",
                buildCustomUrl(
                    centerId,
                    context,
                    loginId
                )
            )
            // The primary color is passed as an Int color value under CUSTOM_COLOR.
            intent.putExtra(
                "CUSTOM_COLOR",
                appConfig.settingsRepository.customAppRepository.getPrimaryColorInt()
            )
        }
        context.startActivity(intent)
    }
}
