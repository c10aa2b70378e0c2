package utils

import android.content.Context
import com.Zaltalin.TgApp.R

/** The center's web store for the member: url_base_web_store with the center and member ids. */
fun buildCustomUrl(centerId: Int, context: Context, userId: Int): String =
    getUrl(context, R.string.url_base_web_store) + "$centerId?member=$userId"
