/*
 * Wraps a ProductShopRowBinding so that its root view serves as a RecyclerView row.
 */
package app.training.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductShopRowBinding

class BindingViewHolder(val binding: ProductShopRowBinding) : RecyclerView.ViewHolder(binding.root)
