package app.shop.viewmodel

import android.content.Context
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.Currency

/**
 * What the shop's View screens read of the center's settings: its colours (as colour ints), the
 * list margins (pixels) and the currency prices are shown in.
 */
class ShopDisplayConfig(
    private val context: Context,
    private val settingsRepository: SettingsRepository
) {
    val colors = Colors()
    val dimens = Dimens()

    inner class Colors {
        fun primaryColor(): Int = settingsRepository.customAppRepository.getPrimaryColorInt()
        fun buttonBackground(): Int = primaryColor()
    }

    inner class Dimens {
        fun primary(): Int = context.resources.getDimensionPixelSize(R.dimen.margin_left)
        fun secondary(): Int = context.resources.getDimensionPixelSize(R.dimen.margin_right)
    }

    /** The center's currency; the default one when the settings aren't loaded. */
    fun currency(): Currency = try {
        settingsRepository.currency()
    } catch (e: Exception) {
        Currency()
    }

    fun shopConfig(): Currency = currency()
}
