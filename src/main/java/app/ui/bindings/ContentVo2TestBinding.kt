package app.ui.bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of content_vo2_test: the VO2 max chart card (Vo2TestAdapter looks the views up). */
class ContentVo2TestBinding(
    private val rootView: LinearLayout,
    val headerAssistant: View,
    val lineChart: View,
    val legendLayout: View,
    val noDataText: TextView,
    val titleText: TextView,
    val legendText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
