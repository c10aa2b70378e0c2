package utils

import android.content.Context
import androidx.annotation.StringRes

/** A server base URL, kept as a string resource (url_base_*). */
fun getUrl(context: Context, @StringRes res: Int): String = context.getString(res)

/** The gym-side base URL (url_base_tg_center and the like). */
fun Context.toGymUrl(@StringRes res: Int): String = getUrl(this, res)
