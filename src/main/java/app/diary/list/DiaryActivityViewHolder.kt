/*
 * Holds a diary row's ButtonToolbarBinding and NavController, using the binding's rootView as the
 * item view that RecyclerView recycles.
 */
package app.diary.list

import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonToolbarBinding

class DiaryActivityViewHolder(
    val binding: ButtonToolbarBinding,
    val navController: NavController,
) : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
