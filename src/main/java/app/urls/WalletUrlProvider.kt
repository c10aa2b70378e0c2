package app.urls

import android.content.Context
import com.Zaltalin.TgApp.R

/** The web page of the member's wallet (credits and products) at a center. */
object WalletUrlProvider {

    fun buildWalletUrl(centerId: Int, context: Context, accessToken: String): String =
        context.getString(R.string.url_base_easy_query_redirect_credits) +
            "?idCenter=" + centerId + "&token=" + android.net.Uri.encode(accessToken)
}
