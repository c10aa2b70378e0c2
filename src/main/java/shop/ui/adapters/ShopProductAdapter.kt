/*
 * Shows one product's detail as a header row, followed by a fixed, non-paged list of related
 * product pairs. Position 0 is the header built from productSelected, and each later position p
 * binds highlightsProducts[p - 1], so the item count is always the list size plus one. The same
 * listener and currency go to the header and to every ProductRowViewHolder. The header's
 * related-products titles appear only when the list has entries.
 */
package shop.ui.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductShopRowBinding
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import shop.databinding.HeaderShopProductBinding
import shop.ui.viewholders.ProductRowViewHolder

/**
 * highlightsProducts is read directly on every bind and there is no diffing, so changes to the
 * list show only after the adapter is notified.
 */
class ShopProductAdapter(
        private val productSelected: Product,
        private val highlightsProducts: ArrayList<Pair<Product, Product?>>,
        private val listener: ShopProductListener,
        private val currency: Currency,
        private val marginStart: Int,
        private val marginEnd: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // For example, 4 pairs give 5 items: the header plus 4 rows.
        return highlightsProducts.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductHeaderViewHolder -> {
                // Computed once per bind; it decides the visibility of both related-products
                // titles below.
                val isThereSth = highlightsProducts.isNotEmpty()
                holder.apply {
                    binding.txtTitleProduct.text = product.name
                    // The description block shows only for a non-null, non-empty description, and
                    // the text goes into txtDescriptionLabel. Otherwise all three description
                    // views are hidden.
                    if (!product.description.isNullOrEmpty()) {
                        binding.ctlDescription.visibility = View.VISIBLE
                        binding.txtDescription.visibility = View.VISIBLE
                        binding.txtDescriptionLabel.apply {
                            visibility = View.VISIBLE
                            text = product.description
                        }
                    } else {
                        binding.ctlDescription.visibility = View.GONE
                        binding.txtDescription.visibility = View.GONE
                        binding.txtDescriptionLabel.visibility = View.GONE
                    }
                    // When priceProduct is null, none of the price views are touched.
                    product.priceProduct?.let {
                        with(it) {
                            // A positive priceBeforeDiscount shows the old price struck through
                            // next to the current price. Both are formatted by
                            // AppHelpers.formatDecimals with 2 and followed by the currency
                            // symbol. Zero or less hides the old price and shows only the current
                            // one.
                            if (priceBeforeDiscount > 0) {
                                // The strike flag is ORed in, so the paint's other flags are kept.
                                binding.priceBeforeDiscount.paint.flags =
                                    binding.priceBeforeDiscount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                                val priceBeforeDiscount = String.format(
                                    "%s%s", AppHelpers.formatDecimals(it.priceBeforeDiscount, 2), holder.currency.symbol
                                )
                                binding.priceBeforeDiscount.text = priceBeforeDiscount
                                binding.priceBeforeDiscount.visibility = View.VISIBLE
                                binding.priceCurrent.text = String.format(
                                    "%s%s", AppHelpers.formatDecimals(price, 2), holder.currency.symbol
                                )
                            } else {
                                val priceCurrent = String.format(
                                    "%s%s", AppHelpers.formatDecimals(price, 2), holder.currency.symbol
                                )
                                binding.priceCurrent.text = priceCurrent
                                binding.priceBeforeDiscount.visibility = View.GONE
                            }
                        }
                    }
                    if (isThereSth) {
                        binding.txtRelations.visibility = View.VISIBLE
                    } else {
                        binding.txtRelations.visibility = View.GONE
                    }
                    if (isThereSth) {
                        binding.txtRelated.visibility = View.VISIBLE
                    } else {
                        binding.txtRelated.visibility = View.GONE
                    }
                }
            }
            is ProductRowViewHolder -> {
                // Row p shows pair p - 1, so position 1 is the first related pair.
                val product = highlightsProducts[position - 1]
                holder.bind(product)
            }
        }
    }

    /**
     * Type 0 gets the header with productSelected and the margins; any other type gets a row that
     * shares the listener and currency.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                ProductHeaderViewHolder(
                    HeaderShopProductBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).apply {
                        this.marginStart = this@ShopProductAdapter.marginStart
                        this.marginEnd = this@ShopProductAdapter.marginEnd
                    }, productSelected, listener, currency, marginStart, marginEnd
                )
            }
            else -> {
                ProductRowViewHolder(
                    ProductShopRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent as RecyclerView
                    ), listener, currency
                )
            }
        }
    }
}
