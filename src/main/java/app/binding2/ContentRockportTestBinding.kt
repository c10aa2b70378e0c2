package app.binding2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of content_rockport_test: the Rockport chart card (RockportTestAdapter looks the views up). */
class ContentRockportTestBinding(
    private val rootView: LinearLayout,
    val layout: LinearLayout,
    val headerAssistant: View,
    val lineChart: View,
    val legendLayout: View,
    val noDataText: TextView,
    val titleText: TextView,
    val legendText: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
