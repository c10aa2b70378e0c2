package booking.viewmodel

import android.content.Context
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R

/**
 * The member's web page (fee, credits) for this center, signed in with the member's token; the
 * caller appends the redirect that brings the member back.
 */
fun buildEasyQueryUrl(idCenter: Int, context: Context, token: String?): String =
    ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
        "easyquery?idCenter=$idCenter&token=$token&redirect="
