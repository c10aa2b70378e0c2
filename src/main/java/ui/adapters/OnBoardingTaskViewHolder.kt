/*
 * Holds the manual binding, time zone data and tint color for one onboarding row. The binding's
 * root must be a ConstraintLayout.
 */
package ui.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiRootBinding
import com.zalnerix.common.entities.api.TimeZoneData

internal class OnBoardingTaskViewHolder(
	val binding: MultiRootBinding,
	val timeZoneData: TimeZoneData,
	val tintColor: Int
				) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)
