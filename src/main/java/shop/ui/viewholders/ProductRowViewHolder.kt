package shop.ui.viewholders

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductShopRowBinding
import app.shop.binding.ItemProductBinding
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ProductPrice
import shop.ui.listeners.BaseListener

/**
 * A row of two products of the shop's lists; the right one is hidden when the row holds one.
 * Tapping a product reports it to the listener.
 */
class ProductRowViewHolder(
    private val binding: ProductShopRowBinding,
    private val listener: BaseListener,
    private val currency: Currency
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(products: Pair<Product, Product?>) {
        bindProduct(binding.second as ItemProductBinding, products.first)
        val right = binding.third as ItemProductBinding
        val second = products.second
        if (second == null) {
            right.root.visibility = View.INVISIBLE
        } else {
            right.root.visibility = View.VISIBLE
            bindProduct(right, second)
        }
    }

    private fun bindProduct(item: ItemProductBinding, product: Product) {
        item.title.text = product.name
        bindPrice(item.price, item.beforeDiscount, product.priceProduct, currency)
        loadImage(item.imageView, product)
        item.root.setOnClickListener { listener.showProduct(product) }
    }
}

/** The product's default picture, when it has one. */
fun loadImage(imageView: ImageView, product: Product) {
    Glide.with(imageView).load(product.urlDefaultImage?.url).into(imageView)
}

/**
 * Price with two decimals and the currency symbol after it; a positive price before a discount is
 * shown struck through beside it.
 */
fun bindPrice(price: TextView, beforeDiscount: TextView, productPrice: ProductPrice?, currency: Currency) {
    if (productPrice == null) {
        price.text = ""
        beforeDiscount.visibility = View.GONE
        return
    }
    price.text = String.format("%s%s", AppHelpers.formatDecimals(productPrice.price, 2), currency.symbol)
    if (productPrice.priceBeforeDiscount > 0) {
        beforeDiscount.paint.flags = beforeDiscount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        beforeDiscount.text = String.format("%s%s", AppHelpers.formatDecimals(productPrice.priceBeforeDiscount, 2), currency.symbol)
        beforeDiscount.visibility = View.VISIBLE
    } else {
        beforeDiscount.visibility = View.GONE
    }
}
