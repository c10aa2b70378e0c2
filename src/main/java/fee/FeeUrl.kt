package fee

import android.content.Context
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R

/**
 * The member's fee page for this role id and user type; the caller appends the redirect that
 * brings the member back.
 */
fun Int.getFeeUrl(context: Context, userType: String): String =
    ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
        "fee?idRole=$this&userType=$userType&redirect="
