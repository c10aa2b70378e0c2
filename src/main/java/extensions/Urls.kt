package extensions

import android.content.Context
import androidx.annotation.StringRes

/** The base URL a url_base_* resource names. */
fun Context.getUrlBase(@StringRes res: Int): String = utils.getUrl(this, res)

fun Context.getBaseUrl(@StringRes res: Int): String = utils.getUrl(this, res)

fun Context.resolveString(@StringRes res: Int): String = utils.getUrl(this, res)
