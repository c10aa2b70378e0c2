/*
 * Fills the shop card. A loading layout shows until the view model's productsRecommended emits. A
 * button sends a broadcast asking for the shop tab. Each emission replaces the horizontal list's
 * adapter with one built from the recommended products, and shows a no-products message when there
 * are none. getProductRecommendedRequest is started in the view's lifecycle scope to supply the
 * list.
 */
package controllers

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.legacy.ShopDiaryViewModel
import app.diary.legacy.getProductRecommendedRequest
import app.ui.bindings.RecyclerBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import components.DiaryComponentController
import kotlinx.coroutines.launch

/** The shop card: the center's recommended products, and a button to the shop tab. */
class ShopController(
    val fragment: Fragment,
    val nav: NavController,
    val viewModel: ShopDiaryViewModel
) : DiaryComponentController {
    override fun type() = DiaryComponentEnum.SHOP

    override fun visit(binding: RecyclerBinding) {
        binding.layout.visibility = View.VISIBLE
        (binding.include2.primaryView as TextView).setText(R.string.txt_diary_go_to_shop)
        // The context is read when the button is tapped, so the fragment must still be attached at
        // that moment.
        binding.include2.frame.setOnClickListener {
            fragment.requireContext().sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_SHOP"))
        }
        // The layout manager is set once, before any adapter, so the products scroll sideways in a
        // single row.
        binding.list.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
        viewModel.productsRecommended.observe(fragment.viewLifecycleOwner) { products ->
            binding.layout.visibility = View.GONE
            // Both a null response and a null product list become an empty list. The no-products
            // view then shows and the adapter has no rows.
            val items = products?.productsRecommended.orEmpty()
            binding.include4.getRoot().visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            binding.include4.tvDiaryItemBasicDiaryTitle.setText(R.string.txt_diary_no_products)
            // A new adapter is built on each emission instead of updating the old one, so the list
            // always matches the latest response.
            binding.list.adapter = ProductsAdapter(items)
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch { viewModel.getProductRecommendedRequest() }
    }

    /**
     * Shows each product's name in the platform's one-line list row. It holds the list it was
     * given and never changes it.
     */
    class ProductsAdapter(val items: List<Product>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = items[position].name
        }
    }
}
