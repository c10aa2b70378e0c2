package shop.ui.adapters

import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import livedata.OrderType

/**
 * What the category product list shows: the category, the search typed (inputCategories' text),
 * the order, and the sub-category filters (ids to names) with their labels.
 */
class CategorySelection(
    var category: ShopCategoryItemDto?,
    var inputCategories: Pair<ModeShopAdapterTypeEnum, String?>
) {
    var order: OrderType? = null
    var pricesList: LinkedHashMap<Int, String>? = null
    var idDeliveries: List<Int>? = null
    var filterCategories: LinkedHashMap<ShopCategoryItemDto, String>? = null
    var filterLabelsList: ArrayList<String>? = null

    /** A search while text is typed, else the category's product list. */
    val searchMode: SearchMode
        get() {
            val text = inputCategories.second.orEmpty()
            return SearchMode(
                if (text.isBlank()) ModeShopAdapterTypeEnum.PRODUCT_LIST else ModeShopAdapterTypeEnum.SEARCHER,
                text
            )
        }

    class SearchMode(val typeDisplay: ModeShopAdapterTypeEnum, val searchText: String)
}
