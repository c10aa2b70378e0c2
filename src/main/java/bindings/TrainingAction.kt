package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapters.BindingAdapters
import com.Zaltalin.TgApp.R

/**
 * Binding of fragment_strength_test (the 1RM strength test screen): the list, and the loading frame
 * whose spinner takes the colour given to setValue.
 */
class TrainingAction(
    private val rootView: View,
    val loadingFrame: FrameLayout,
    val progressBar: ProgressBar,
    val rvStrengthInfo: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    fun setValue(color: Int) = BindingAdapters.setProgressColor(progressBar, color)

    companion object {
        fun inflate(inflater: LayoutInflater): TrainingAction {
            val root = inflater.inflate(R.layout.fragment_strength_test, null, false)
            return TrainingAction(
                root,
                root.findViewById(R.id.frame_loading),
                root.findViewById(R.id.progress_bar_strength),
                root.findViewById(R.id.rv_strength_info)
            )
        }
    }
}
