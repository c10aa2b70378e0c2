/*
 * Shows a category's highlighted products in a RecyclerView, with one inflated
 * ItemHighlightProductBinding per item. Each row gets the product's name, short description, price
 * in the given currency and image, and a tap is passed to the listener's showProduct.
 */
package shop.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shop.binding.ItemHighlightProductBinding
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import shop.ui.listeners.BaseListener
import shop.ui.viewholders.bindPrice
import shop.ui.viewholders.loadImage

/**
 * The highlighted products of a category, in a horizontal strip of the list's header.
 */
class HighlightsAdapter(
    private val highlights: ShopHighlightsProducts,
    private val listener: BaseListener,
    private val currency: Currency
) : RecyclerView.Adapter<HighlightsAdapter.HighlightViewHolder>() {

    class HighlightViewHolder(val binding: ItemHighlightProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = highlights.products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HighlightViewHolder(ItemHighlightProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        val product = highlights.products[position]
        with(holder.binding) {
            title.text = product.name
            description.text = product.descriptionShort
            // Both the current price view and the before-discount view are handed to the shared
            // bindPrice helper, together with the adapter's currency.
            bindPrice(price, beforeDiscount, product.priceProduct, currency)
            loadImage(imageView, product)
            // The click listener is replaced on every bind, so a recycled row opens the product it
            // now shows, not the one it showed before.
            root.setOnClickListener { listener.showProduct(product) }
        }
    }
}
