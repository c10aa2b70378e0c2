package app.shop.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import app.shop.repository.ShopRepository
import livedata.LiveEvent

/**
 * This extends ViewModel and keeps neither repository; the parameters are not stored as
 * properties.
 */
class MainShopViewModelFactory(
    settingsRepository: SettingsRepository,
    shopRepository: ShopRepository
): ViewModel() {

    init {
        // The event instance is created but not kept
        LiveEvent<Any>()
    }
}
