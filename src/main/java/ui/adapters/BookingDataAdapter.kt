/*
 * Renders each BookingData entry as a card whose color strip, labels and detail rows are rebuilt
 * on every bind. onBindViewHolder reads one booking and the shared bookingAction, then resolves a
 * color and fills the fixed texts. It then clears a LinearLayout and refills it with a separator
 * and a row for each info entry, followed by a final separator and an action button. The button
 * and the whole card each get a click handler, built around the stored listener or the holder.
 * Child rows are inflated through the holder's cached inflater, so every bind creates fresh child
 * views.
 */
package ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MultiActionClickListener
import app.ui.listeners.ViewClickHandler
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.bravevan.ui.fragments.BookingDetailActionListener
import timetable.booking.listener.BookingSelectionListener
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Every row shares one bookingAction, so its type decides the texts, icon and button style for all
 * items. bookColor and bookTextColor style the button only when that type is BOOK_APPOINTMENT.
 */
class BookingDataAdapter(
    private val listBookingData: ArrayList<BookingData>,
    private val bookingAction: BookingAction,
    bookingDetailListener: BookingDetailActionListener,
    private val bookColor: Int,
    private val bookTextColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's detail listener is kept under the BookingSelectionListener type and handed
     * to each button's MultiActionClickListener.
     */
    private val listener: BookingSelectionListener = bookingDetailListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BookingDataViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_booking_detail, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listBookingData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BookingDataViewHolder).run {
            val booking = listBookingData[position]
            val actionType = bookingAction.type
            // A per-booking color wins over the shared one. A null or empty value falls back to
            // the action's color, which may itself be null.
            val colorStatus = if (booking.colorStatus.isNullOrEmpty()) {
                bookingAction.color
            } else {
                booking.colorStatus
            }
            with(itemView) {
                findViewById<TextView>(R.id.tv_booking_detail_name).text = booking.staff
                findViewById<TextView>(R.id.tv_booking_detail_hour).text = booking.hour
                val status = findViewById<View>(R.id.ly_booking_detail_color)
                // Six hex digits are accepted with or without a leading "#", so "FF8800" becomes
                // "#FF8800". "#FFF", null, or a string that parseColor rejects and throws on all
                // end up white.
                val color = try {
                    when {
                        colorStatus != null -> {
                            when {
                                colorStatus.startsWith("#") && colorStatus.removePrefix("#").length == 6 -> Color.parseColor(
                                    colorStatus
                                )
                                !colorStatus.startsWith("#") && colorStatus.length == 6 -> Color.parseColor(
                                    "#$colorStatus"
                                )
                                else -> Color.parseColor("#FFFFFF")
                            }
                        }
                        else -> Color.parseColor("#FFFFFF")
                    }
                } catch (exception: Exception) {
                    Color.parseColor("#FFFFFF")
                }
                status.setBackgroundColor(color)
                // The status icon is set only for CANCEL_APPOINTMENT. Other types leave it as the
                // layout, or an earlier bind of this recycled holder, left it.
                if (actionType == BookingActionType.CANCEL_APPOINTMENT) {
                    findViewById<ImageView>(R.id.iv_booking_detail_status).apply {
                        setImageResource(R.drawable.ic_check_circle)
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.status_green))
                    }
                    findViewById<TextView>(R.id.tv_booking_detail_action).apply {
                        text = context.getString(R.string.txt_reserved)
                    }
                } else {
                    findViewById<TextView>(R.id.tv_booking_detail_action).apply {
                        text = context.getString(R.string.txt_book_appointment)
                    }
                }
                val content = findViewById<LinearLayout>(R.id.ly_booking_detail_content)
                // Holders are recycled, so the earlier rows must be removed or they would pile up
                // with each bind.
                content.removeAllViews()
                // Separators are inflated without a parent, so they get these explicit full-width
                // params, with the dimension as height.
                val separateData = LinearLayout.LayoutParams(
                    MATCH_PARENT, context.resources.getDimension(
                        R.dimen.distance_item_booking_separator
                    ).toInt()
                )
                // Each info entry adds a separator and a row. Two entries plus the button give six
                // children: separator, row, separator, row, separator, button.
                booking.info.forEach {
                    val separator = inflater.inflate(R.layout.item_separator, null, false)
                    content.addView(separator, separateData)
                    // The row's title and icon come from the entry type's resources, and its value
                    // comes from the entry's info text.
                    val infoRow = inflater.inflate(R.layout.item_booking_detail_data, null, false)
                    infoRow.apply {
                        findViewById<TextView>(R.id.tv_booking_detail_data_title).text =
                            context.getString(it.type.resourceString)
                        findViewById<TextView>(R.id.tv_booking_detail_data_info).text = it.info
                        findViewById<ImageView>(R.id.iv_booking_detail_data_icon).setImageResource(
                            it.type.resourceImage
                        )
                    }
                    content.addView(infoRow)
                }
                val buttonRow = inflater.inflate(R.layout.item_booking_detail_button, null, false)
                // The place selector in the button layout is always hidden by this adapter.
                buttonRow.findViewById<View>(R.id.ly_booking_detail_place_selector)
                    .visibility = View.GONE
                buttonRow.findViewById<Button>(R.id.btn_booking_detail_action).apply {
                    // Only BOOK_APPOINTMENT gets the booking label and the caller's colors. Every
                    // other type shows the cancel label on the cancel background, with white text.
                    text = if (actionType == BookingActionType.BOOK_APPOINTMENT) {
                        context.getString(R.string.txt_book_appointment)
                    } else {
                        context.getString(R.string.txt_cancel_appointment)
                    }
                    backgroundTintList = ColorStateList.valueOf(
                        if (actionType == BookingActionType.BOOK_APPOINTMENT)
                            bookColor
                        else
                            ContextCompat.getColor(context, R.color.background_booking_button_cancel)
                    )
                    setTextColor(
                        if (actionType == BookingActionType.BOOK_APPOINTMENT)
                            bookTextColor
                        else
                            ContextCompat.getColor(context, R.color.white)
                    )
                    visibility = View.VISIBLE
                    // The button's listener is built from the shared listener, a fixed code and
                    // the bound booking.
                    setOnClickListener(MultiActionClickListener(listener, 8, booking))
                }
                val separator = inflater.inflate(R.layout.item_separator, null, false)
                content.addView(separator, separateData)
                content.addView(buttonRow)
                // Only CANCEL_APPOINTMENT forces the content visible. Otherwise the content keeps
                // its current visibility.
                if (actionType == BookingActionType.CANCEL_APPOINTMENT) content.visibility =
                    View.VISIBLE
                // A tap on the card itself goes to a ViewClickHandler built from a fixed code and
                // this holder, not to the listener.
                setOnClickListener(
                    ViewClickHandler(
                        16,
                        this@run
                    )
                )
            }
        }
    }


}
