/*
 * Builds a manual view binding for each step row and binds onboarding tasks into it. Each row's
 * icon, tint, date caption and connector lines are chosen from the task's state and position.
 * onCreateViewHolder looks up seven child views in a fixed order and fails on the first missing
 * id. onBindViewHolder maps the numeric state to a BraveVanActionType. It then formats one of
 * three task dates with formatString and the holder's time zone, and wires a navigation click for
 * tasks that are not performed.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiRootBinding
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import com.zalnerix.bravevan.ui.fragments.ActionListFragmentDirections
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.NavController

/**
 * Shows one row per entry of braveVanActions, in array order. Tapping a row that is not
 * yet performed passes a navigation target to listener, together with the tapped task and the
 * whole array.
 */
class OnBoardingTaskAdapter(
    private val braveVanActions: Array<OnBoardingTask>,
    private val listener: NavController,
    private val formatString: String,
    private val timeZone: TimeZoneData,
    private val accentColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_state_list, parent, false)
		// Id of the view currently looked up, reported if it is missing
		var missingId = R.id.iv_status_icon_list
		// Each successful lookup moves missingId on to the next id. If, say, tv_item_list_title is
		// absent, the exception names it and no later view is checked.
		val statusIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_status_icon_list) as AppCompatImageView?
		if (statusIcon != null) {
			missingId = R.id.linearLayout
			val linearLayout = ViewBindings.findChildViewById<View>(view, R.id.linearLayout) as LinearLayout?
			if (linearLayout != null) {
				missingId = R.id.tv_item_list_subtitle
				val subtitleText = ViewBindings.findChildViewById<View>(view, R.id.tv_item_list_subtitle) as AppCompatTextView?
				if (subtitleText != null) {
					missingId = R.id.tv_item_list_title
					val titleText = ViewBindings.findChildViewById<View>(view, R.id.tv_item_list_title) as AppCompatTextView?
					if (titleText != null) {
						missingId = R.id.view_line
						val line = ViewBindings.findChildViewById<View>(view, R.id.view_line) as View?
						if (line != null) {
							missingId = R.id.view_line_list_gone_bottom
							val lineGoneBottom = ViewBindings.findChildViewById<View>(view, R.id.view_line_list_gone_bottom) as View?
							if (lineGoneBottom != null) {
								missingId = R.id.view_line_list_gone_top
								val lineGoneTop = ViewBindings.findChildViewById<View>(view, R.id.view_line_list_gone_top) as View?
								if (lineGoneTop != null) {
									// The root is cast to ConstraintLayout, so a layout with any
									// other root type fails here with a ClassCastException.
									val binding = MultiRootBinding(
										view as ConstraintLayout, statusIcon, linearLayout, subtitleText, titleText,
										line, lineGoneBottom, lineGoneTop, 0
									)
									return OnBoardingTaskViewHolder(binding, timeZone, accentColor)
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null. The id is turned into its resource name for
		// the message.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun getItemCount(): Int = braveVanActions.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val holderCheckList = holder as OnBoardingTaskViewHolder
		with(holderCheckList) {
			val task = braveVanActions[position]
			val lastPosition = braveVanActions.size - 1
			with(binding) {
				(this.subtitleView as AppCompatTextView).text = task.name
				// Any state that matches none of the three known ids is shown as ACTION_PENDING.
				val type = when (task.state) {
					BraveVanActionType.ACTION_PENDING.id -> BraveVanActionType.ACTION_PENDING
					BraveVanActionType.ACTION_PERFORMED.id -> BraveVanActionType.ACTION_PERFORMED
					BraveVanActionType.ACTION_ASSIGNED.id -> BraveVanActionType.ACTION_ASSIGNED
					else -> BraveVanActionType.ACTION_PENDING
				}
				(this.imageView as AppCompatImageView).setImageResource(type.resourceImage)
				// The icon is tinted only when the type has a color resource. When the type's id
				// equals 1, the holder's tintColor replaces that resource. The drawable is mutated
				// first so the tint stays off other users of the same drawable.
				type.resourceColor?.let {
					val drawableColor =
						if (type.id == 1)
							tintColor
						else
							ContextCompat.getColor(holderCheckList.itemView.context, it)
					DrawableCompat.setTint(
						(this.imageView as AppCompatImageView).drawable.mutate(),
						drawableColor
					)

				}
				(this.titleView as AppCompatTextView).apply {
					// The date follows the raw state: pending uses dateRecommended, and assigned
					// uses dateTimeScheduled. Anything else, including an unknown state, uses
					// dateValidated. A null date leaves the title with null text.
					val date = when (task.state) {
						BraveVanActionType.ACTION_PENDING.id -> {
							task.dateRecommended?.let {
								holderCheckList.itemView.context
									.getString(
										type.resourceString, ViewUtilsBase.SECOND_INSTANCE.formatIsoDate(
											it,
											formatString,
											holderCheckList.timeZoneData.timeZoneByIana
										)
									)

							}
						}
						BraveVanActionType.ACTION_ASSIGNED.id -> {
							task.dateTimeScheduled?.let {
								holderCheckList.itemView.context
									.getString(
										type.resourceString, ViewUtilsBase.SECOND_INSTANCE.formatIsoDate(
											it,
											formatString,
											holderCheckList.timeZoneData.timeZoneByIana
										)
									)
							}
						}
						else -> {
							task.dateValidated?.let {
								holderCheckList.itemView.context
									.getString(
										type.resourceString, ViewUtilsBase.SECOND_INSTANCE.formatIsoDate(
											it,
											formatString,
											holderCheckList.timeZoneData.timeZoneByIana
										)
									)
							}
						}
					}

					text = date
					visibility = View.VISIBLE
				}
				// Both connector lines are reset before any are hidden, since a recycled holder
				// may carry an earlier row's state. With three tasks, position 0 hides secondView,
				// position 2 hides thirdView, and position 1 hides both. A single task keeps both
				// lines visible.
				secondView.visibility = View.VISIBLE
				thirdView.visibility = View.VISIBLE
				if (position == 0) {
					if (lastPosition != 0) secondView.visibility = View.INVISIBLE
				} else {
					if (position == lastPosition) {
						thirdView.visibility = View.INVISIBLE
					} else {
						thirdView.visibility = View.INVISIBLE
						secondView.visibility = View.INVISIBLE
					}
				}
				val actionType = when (braveVanActions[position].state) {
					BraveVanActionType.ACTION_PENDING.id -> BraveVanActionType.ACTION_PENDING
					BraveVanActionType.ACTION_PERFORMED.id -> BraveVanActionType.ACTION_PERFORMED
					BraveVanActionType.ACTION_ASSIGNED.id -> BraveVanActionType.ACTION_ASSIGNED
					else -> BraveVanActionType.ACTION_PENDING
				}
				// Clearing first stops a recycled holder that now shows a performed task from
				// keeping the previous row's click.
				holderCheckList.itemView.setOnClickListener(null)
				if (actionType != BraveVanActionType.ACTION_PERFORMED) {
					holderCheckList.itemView.setOnClickListener {
						// Only the first task, when its raw state is pending, opens the
						// recommendation screen. Every other clickable row opens the detail
						// screen, including an unknown state at position 0.
						listener.navigate(
							if (position == 0 && braveVanActions[position].state == BraveVanActionType.ACTION_PENDING.id)
								ActionListFragmentDirections.actionNavigationActionListToNavigationActionRecommendation(
									braveVanActions[position],
									braveVanActions
								)
							else
								ActionListFragmentDirections.actionNavigationActionListToNavigationActionDetail(
									braveVanActions[position],
									braveVanActions
								)
						)
					}
				}
			}
		}
	}
}
