package app.utils

import android.view.View

/** Click listeners shared by the lists' rows. */
object ClickListenerUtil {
    /** Takes the taps on a row covered while another one is chosen, so they reach nothing under it. */
    @JvmField
    val clickListener = View.OnClickListener { }
}
