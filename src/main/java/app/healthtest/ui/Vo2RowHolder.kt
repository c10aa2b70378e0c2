/*
 * Row holder whose itemView is the InfoBasicDataBinding root.
 */
package app.healthtest.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoBasicDataBinding

class Vo2RowHolder(
    val binding: InfoBasicDataBinding
) : RecyclerView.ViewHolder(binding.root)
