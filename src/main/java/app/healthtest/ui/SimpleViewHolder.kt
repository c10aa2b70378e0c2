/*
 * Holds a TableTestInfoBinding for a RecyclerView row, with rootView as the item view.
 */
package app.healthtest.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.TableTestInfoBinding

class SimpleViewHolder(val binding: TableTestInfoBinding) :
    RecyclerView.ViewHolder(binding.rootView)
