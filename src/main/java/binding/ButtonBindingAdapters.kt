package binding

import android.content.Context
import androidx.annotation.StringRes

object ButtonBindingAdapters {

    /** The base URL a url_base_* resource names; repositories append an endpoint_* to it. */
    @JvmStatic
    fun getBaseUrl(context: Context, @StringRes res: Int): String = utils.getUrl(context, res)

    @JvmStatic
    fun getUrl(context: Context, @StringRes res: Int): String = getBaseUrl(context, res)
}
