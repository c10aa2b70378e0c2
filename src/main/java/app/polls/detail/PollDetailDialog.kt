/*
 * Shows a poll detail dialog: onCreateView inflates the data-binding layout, and onViewCreated
 * fills it from pollData, which callers set on the fragment before its view is built, together
 * with the optional timeZoneData. The header text depends on the poll type and on poll settings
 * read through the Koin-provided view model. The five star icons share one click listener, and the
 * save button and title get listeners that carry the poll data. Class times are formatted in the
 * given zone or the device zone, then turned into up to four info rows inflated into a linear
 * container with separators between them. Without pollData the dialog dismisses itself.
 */
package app.polls.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.polls.PollInfoDetail
import com.zalnerix.common.entities.api.polls.PollInfoDetailType
import com.zalnerix.common.entities.api.polls.PollType
import com.zalnerix.common.entities.api.polls.ResultPollData

import app.dialog.MultiActionClickListener
import app.ui.bindings.DialogDetailBinding
import app.holders.SecondaryClickListener
import ui.click.ClickListener
import app.view.compat.ViewUtilsBase
import viewmodel.PollsLegacyViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.TimeZone
import androidx.viewbinding.ViewBindings
import androidx.databinding.DataBindingUtil

class PollDetailDialog : DialogFragment() {

    /**
     * Resolved through Koin on first access; only its pollsRepository settings are read here,
     * while the header is built.
     */
    private val viewModel: PollsLegacyViewModel by viewModel()

    /**
     * Assigned in onCreateView and read afterwards by onViewCreated and by starIcons.
     */
    lateinit var binding: DialogDetailBinding

    /**
     * Must be set before the view is created; onViewCreated reads it there, and a null value makes
     * the dialog dismiss itself.
     */
    var pollData: ResultPollData? = null
    /**
     * Optional; when it or its timeZoneByIana is null, all times are formatted in the device's
     * default time zone.
     */
    var timeZoneData: TimeZoneData? = null

    // Star icons, in rating order
    val starIcons: ArrayList<ImageView> by lazy {
        // Lazy because binding is only assigned in onCreateView. Reading this before then throws
        // UninitializedPropertyAccessException.
        arrayListOf(
            binding.ivStart1,
            binding.ivStart2,
            binding.ivStart3,
            binding.ivStart4,
            binding.ivStart5
        )
    }

    var selectedPosition = -1

    /**
     * Built at construction with this fragment and attached to every star icon in onViewCreated,
     * so all five share one instance.
     */
    val clickListener = ClickListener(9, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL keeps the standard dialog frame, with R.style.Theme_MyApp as the dialog
        // theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with no parent and not attached, so the dialog window hosts the returned root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_layout_poll_face_block_with_details, null, false) as DialogDetailBinding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pollData?.let {

            with(binding.headerComponent.headerDoubleTextBinding) {
                // Only the TODAY_CLASS and ATTENTION_RECEIVED types set the header; any other type
                // keeps the layout's own title and subtitle.
                if (it.pollDataItem.typePoll == PollType.TODAY_CLASS.id) {
                    title.text = getString(R.string.txt_comment_on)
                    // With the member program active, the subtitle embeds the activity points in
                    // its format string; otherwise the plain text is shown.
                    subtitle.text = if (viewModel.pollsRepository.getPollSettings().isActivePollMemberProgram) {
                        getString(R.string.txt_today_class_rewards, viewModel.pollsRepository.getPollSettings().pointsPollMemberActivity)
                    } else {
                        getString(R.string.txt_today_class)
                    }
                } else if (it.pollDataItem.typePoll == PollType.ATTENTION_RECEIVED.id) {
                    title.text = getString(R.string.txt_comment_on)
                    // Same rule as the branch above, but the services points are used.
                    subtitle.text = if (viewModel.pollsRepository.getPollSettings().isActivePollMemberProgram) {
                        getString(R.string.txt_attention_received_rewards, viewModel.pollsRepository.getPollSettings().pointsPollMemberServices)
                    } else {
                        getString(R.string.txt_attention_received)
                    }
                }
            }

            binding.tvDiaryDialogWithDetailsItemQuestion.setText(getString(R.string.txt_feedback))

            starIcons.forEach {
                it.setOnClickListener(clickListener)
            }

            // Both listeners receive the non-null poll data captured by let, together with this
            // fragment.
            binding.buttonSave.setOnClickListener(MultiActionClickListener(it, 5, this))
            binding.title.setOnClickListener(SecondaryClickListener(it, 6, this))

            // When the name is null, the class name view keeps whatever text the layout gives it.
            pollData?.pollDataItem?.infoDetail?.name?.let { name ->
                binding.tvDiaryDialogWithDetailsClassName.text = name
            }

            // Start and end are parsed and shown as hours and minutes in the chosen zone;
            // onlyStartDate parses dateStart again for the calendar day.
            val startDate: String? = pollData?.pollDataItem?.infoDetail?.dateStart?.let { dateStart ->
                val start = ViewUtilsBase.parseDate(dateStart)
                ViewUtilsBase.formatDate(start, "HH:mm", timeZoneData?.timeZoneByIana ?: TimeZone.getDefault())
            }

            val endDate: String? = pollData?.pollDataItem?.infoDetail?.dateEnd?.let { dateEnd ->
                val end = ViewUtilsBase.parseDate(dateEnd)
                ViewUtilsBase.formatDate(end, "HH:mm", timeZoneData?.timeZoneByIana ?: TimeZone.getDefault())
            }

            val onlyStartDate: String? = pollData?.pollDataItem?.infoDetail?.dateStart?.let { dateStart ->
                val start = ViewUtilsBase.parseDate(dateStart)
                ViewUtilsBase.formatDate(start, "dd-MM-yyyy", timeZoneData?.timeZoneByIana ?: TimeZone.getDefault())
            }

            // Four slots in fixed order: date, duration, room, staff. Absent values stay as null
            // slots so the loop keeps this order and skips them. For start 09:00 and end 10:30 the
            // duration reads "09:00 - 10:30"; with no end it is just "09:00".
            val data = arrayListOf(
                if(onlyStartDate != null){ PollInfoDetail(onlyStartDate, PollInfoDetailType.POLL_INFO_DATE) }else{ null },
                if(pollData?.pollDataItem?.infoDetail?.dateStart != null){ PollInfoDetail(if (endDate != null) "$startDate - $endDate" else "$startDate", PollInfoDetailType.POLL_INFO_DURATION) }else{ null },
                pollData?.pollDataItem?.infoDetail?.roomName?.let { roomName -> PollInfoDetail(roomName, PollInfoDetailType.POLL_INFO_ROOM) },
                pollData?.pollDataItem?.infoDetail?.staff?.let { staff -> PollInfoDetail(staff, PollInfoDetailType.POLL_INFO_TECHNICAL) }
            )

            // getDimension gives pixels as a float, and toInt truncates, so 12.7 px becomes 12.
            val limit = context?.resources?.getDimension(R.dimen.distance_item_booking_separator)?.toInt()
            // Stays null when context is null, and separators are then added with null params.
            val layoutParams = limit?.let { LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, it) }

            // Cleared first so that running this again does not stack duplicate rows.
            binding.linearLayoutCompat.removeAllViews()

            // Null slots add nothing; each present slot adds exactly one row.
            data.forEachIndexed { index, detail ->
                detail?.let { itemData ->
                    val itemView = LayoutInflater.from(context).inflate(R.layout.item_poll_detail_data, null, false)

                    // Every view of the item layout is required; a missing one fails with its resource name
                    var missingId = R.id.iv_diary_item_poll_detail_data_icon
                    // missingId is moved to the next ID before each lookup, so when a lookup fails
                    // it names the view that was not found.
                    val icon = ViewBindings.findChildViewById<View>(itemView, R.id.iv_diary_item_poll_detail_data_icon) as AppCompatImageView?
                    if (icon != null) {
                        missingId = R.id.linearLayout
                        if (ViewBindings.findChildViewById<View>(itemView, R.id.linearLayout) as LinearLayout? != null) {
                            missingId = R.id.tv_diary_item_poll_detail_data_info
                            val info = ViewBindings.findChildViewById<View>(itemView, R.id.tv_diary_item_poll_detail_data_info) as AppCompatTextView?
                            if (info != null) {
                                missingId = R.id.tv_diary_item_poll_detail_data_title
                                val title = ViewBindings.findChildViewById<View>(itemView, R.id.tv_diary_item_poll_detail_data_title) as AppCompatTextView?
                                if (title != null) {
                                    // The item layout's root must be a ConstraintLayout, or this
                                    // cast throws ClassCastException.
                                    val root = itemView as ConstraintLayout
                                    // The row type supplies both the title string and the icon,
                                    // while info supplies the text.
                                    title.text = root.context.getString(itemData.type.resourceString)
                                    info.text = itemData.info
                                    icon.setImageResource(itemData.type.resourceImage)

                                    binding.linearLayoutCompat.addView(root)

                                    // A separator follows only when a later slot in data holds
                                    // a row, so the last row actually shown gets none.
                                    if (data.subList(index + 1, data.size).any { next -> next != null }) {
                                        // For data of date, duration, null, null, the date row
                                        // gets a separator and the duration row does not.
                                        val separator = View.inflate(context, R.layout.item_separator, null)
                                        // layoutParams gives the separator full width and the
                                        // dimension's height.
                                        binding.linearLayoutCompat.addView(separator, layoutParams)
                                    }
                                    // Leaves this element's lambda and skips the throw below,
                                    // which runs only after a failed lookup.
                                    return@forEachIndexed
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
                }
            }
        }

        // Checked after the let block, so a dialog opened without poll data closes at once.
        if (pollData == null) {
            dismiss()
        }

    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
