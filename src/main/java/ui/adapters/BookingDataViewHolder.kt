/*
 * Pairs a booking item view with a LayoutInflater from its context, which BookingDataAdapter uses
 * for detail rows.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BookingDataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val inflater: LayoutInflater = LayoutInflater.from(view.context)

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
