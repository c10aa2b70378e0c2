/*
 * ViewModel exposing the shop repository and a one-shot recommended-products event; null signals a
 * failed fetch.
 */
package app.diary.legacy

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import livedata.LiveEvent
import app.shop.repository.ShopRepository

class ShopDiaryViewModel(
    val shopRepository: ShopRepository,
) : ViewModel() {

    val productsRecommended = LiveEvent<ProductsRecomended?>()

}
