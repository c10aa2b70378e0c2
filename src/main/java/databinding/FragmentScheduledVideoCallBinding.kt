/*
 * Inflates fragment_scheduled_video_call with no parent and resolves each view once, in
 * declaration order, when the private constructor runs. The only behaviour is setPrimaryColor,
 * which reaches into the header's own binding to tint its image. All other colours and texts are
 * left to whoever holds the binding. Callers get instances only through inflate.
 */
package databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Binding of fragment_scheduled_video_call (a booked video session); the primary colour is the
 * header's icon.
 */
class FragmentScheduledVideoCallBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ToolbarComponent = rootView.findViewById(R.id.toolbar_scheduled_video_call)
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_scheduled_video_call)
    val headerView: HeaderDoubleText = rootView.findViewById(R.id.header_scheduled_video_call)
    val textBookingMessage: TextView = rootView.findViewById(R.id.tv_scheduled_video_call_booking_message)
    val textTime: TextView = rootView.findViewById(R.id.tv_scheduled_video_call_time)
    val textStaff: TextView = rootView.findViewById(R.id.tv_scheduled_video_call_staff)
    val textModality: TextView = rootView.findViewById(R.id.tv_scheduled_video_call_modality)
    val textStaffName: TextView = rootView.findViewById(R.id.tv_scheduled_video_call_staff_name)
    val textDuration: TextView = rootView.findViewById(R.id.tv_scheduled_video_call_duration)
    val descriptionContainer: LinearLayout = rootView.findViewById(R.id.container_scheduled_video_call_description)
    val textDescription: TextView = rootView.findViewById(R.id.tv_scheduled_video_call_description)
    val textAccessInstructions: TextView = rootView.findViewById(R.id.tv_scheduled_video_call_access_instructions)
    val buttonAction: Button = rootView.findViewById(R.id.btn_scheduled_video_call_action)
    val loadingView: FrameLayout = rootView.findViewById(R.id.frame_loading_scheduled_video_call)

    /**
     * Tints only the header's image, giving every state one colour. For example, 0xFF4CAF50 makes
     * the icon green and leaves buttonAction and the texts unchanged.
     */
    fun setPrimaryColor(color: Int) {
        headerView.headerDoubleTextBinding.image.imageTintList = ColorStateList.valueOf(color)
    }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Because the layout is inflated with a null parent, the root's layout_ attributes get no
         * LayoutParams until the root is added to a container.
         */
        fun inflate(inflater: LayoutInflater): FragmentScheduledVideoCallBinding =
            FragmentScheduledVideoCallBinding(inflater.inflate(R.layout.fragment_scheduled_video_call, null, false))
    }
}
