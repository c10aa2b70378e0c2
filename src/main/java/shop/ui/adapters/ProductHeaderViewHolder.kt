package shop.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import shop.databinding.HeaderShopProductBinding

/** The header row of a product's details; ShopProductAdapter binds it. */
class ProductHeaderViewHolder(
    val binding: HeaderShopProductBinding,
    val product: Product,
    val listener: ShopProductListener,
    val currency: Currency,
    val marginStart: Int,
    val marginEnd: Int
) : RecyclerView.ViewHolder(binding.root)
