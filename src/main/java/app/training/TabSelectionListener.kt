/*
 * Switches an ExerciseViewHolder's footer between its cardio and strength layouts as tabs change:
 * tab 0 shows cardio and hides strength, and any other position does the reverse.
 */
package app.training

import android.view.View
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    private val holder: ExerciseViewHolder
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored, leaving the current layout shown; unselect and reselect do
        // nothing.
        if (tab == null) return
        when (tab.position) {
            0 -> {
                holder.binding.strengthLayout.visibility = View.GONE
                holder.binding.cardioLayout.visibility = View.VISIBLE
            }
            else -> {
                holder.binding.cardioLayout.visibility = View.GONE
                holder.binding.strengthLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Not implemented
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Not implemented
    }
}
