package app.web

import android.content.Context
import com.Zaltalin.TgApp.R

/** The center's member web zone, opened signed in with the member's token. */
fun buildCustomUrl(centerId: Int, context: Context, token: String): String =
    context.getString(R.string.url_base_member_web) +
        "?idCenter=" + centerId + "&token=" + android.net.Uri.encode(token)
