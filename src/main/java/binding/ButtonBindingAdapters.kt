package binding

import android.content.Context
import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R
import com.zalnerix.common.customutils.CustomButton

/** Binding adapters of the app's buttons, and the server URLs the layouts and repositories build. */
object ButtonBindingAdapters {

    /** The base URL a url_base_* resource names; repositories append an endpoint_* to it. */
    @JvmStatic
    fun getBaseUrl(context: Context, @StringRes res: Int): String = utils.getUrl(context, res)

    @JvmStatic
    fun getUrl(context: Context, @StringRes res: Int): String = getBaseUrl(context, res)

    /** The club's web page: its own address when it has one, else the center's page on the server. */
    @JvmStatic
    fun buildUrl(clubId: Int, context: Context, clubUrl: String?): String =
        clubUrl?.takeIf { it.isNotBlank() }
            ?: (getBaseUrl(context, R.string.url_base_tg_center) + "centers/$clubId/web")

    /** The photo of the account the member entered with, as the login keeps it. */
    @JvmStatic
    fun getProfileImageUrl(context: Context): String? =
        context.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).getString("ACCOUNT", null)
            ?.let { com.google.gson.Gson().fromJson(it, com.zalnerix.common.entities.api.login.Account::class.java)?.photo }

    /** A colour of 0 is none given (a layout whose colour variable is never set): the button keeps its own. */
    @JvmStatic
    fun bindTintColor(button: CustomButton, color: Int) {
        if (color != 0) button.setCustomColor(color)
        button.updateColors()
    }

    @JvmStatic
    fun bindTextColor(button: CustomButton, color: Int) {
        if (color != 0) button.setCustomTextColor(color)
        button.updateColors()
    }

    /** A link's text colour, 0 again keeping the layout's. */
    @JvmStatic
    fun bindTextColor(text: android.widget.TextView, color: Int) {
        if (color != 0) text.setTextColor(color)
    }

    @JvmStatic
    fun setBackgroundColor(button: CustomButton, color: Int) = bindTintColor(button, color)

    @JvmStatic
    fun setTextColor(button: CustomButton, color: Int) = bindTextColor(button, color)

    /** The training screens bind the button's tint and text colours under these names. */
    @JvmStatic
    fun setButtonProgress(button: CustomButton, color: Int) = bindTintColor(button, color)

    @JvmStatic
    fun setButtonBackground(button: CustomButton, color: Int) = bindTintColor(button, color)

    @JvmStatic
    fun setButtonColor(button: CustomButton, color: Int) = bindTextColor(button, color)

    @JvmStatic
    fun setButtonText(button: CustomButton, color: Int) = bindTextColor(button, color)

    /** The settings screens bind the button's tint and text colours under these names. */
    @JvmStatic
    fun bindButtonState(button: CustomButton, color: Int) = bindTintColor(button, color)

    @JvmStatic
    fun bindButtonLabel(button: CustomButton, color: Int) = bindTextColor(button, color)

    @JvmStatic
    fun bindButtonTitle(button: CustomButton, color: Int) = bindTextColor(button, color)

    @JvmStatic
    fun bindButtonValue(button: CustomButton, color: Int) = bindTintColor(button, color)

    @JvmStatic
    fun setPrimaryColor(button: CustomButton, color: Int) = bindTintColor(button, color)

    @JvmStatic
    fun setSecondaryColor(button: CustomButton, color: Int) = bindTextColor(button, color)

    /** The exercise bank's filter button (it clears the kind) works once a kind is chosen. */
    @JvmStatic
    fun isFilterEnabled(selectedType: Int?): Boolean = selectedType != null

    /** A kind's button in the exercise bank: the chosen one selected, the others off while [disabled]. */
    @JvmStatic
    fun typeButtonState(type: livedata.SportType, selectedType: Int?, disabled: Boolean): app.ui.ButtonState2 = when {
        selectedType == type.id -> app.ui.ButtonState2.SELECTED
        disabled -> app.ui.ButtonState2.DISABLE
        else -> app.ui.ButtonState2.UNSELECTED
    }
}
