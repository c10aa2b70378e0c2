/*
 * ViewHolder for one strength test row; its binding root is cast to RelativeLayout, which throws
 * for any other root type.
 */
package app.healthtest.ui

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.fitness.TableTestInfoBinding

class StrengthRowHolder(val itemBinding: TableTestInfoBinding) :
    RecyclerView.ViewHolder(itemBinding.root as RelativeLayout) {

    companion object {
        const val VIEW_TYPE_ROW = 0
    }
}
