package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.repository.ThemeColors
import com.Zaltalin.TgApp.R

/** Binding of fragment_weiging_history: the list, its loading frame and the app's main colour from the config settings. */
class FragmentWeigingHistoryBinding(
    private val rootView: View,
    val recyclerView: RecyclerView,
    val loadingFrame: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The primary colour of the settings last set, as a colour int (0 before). */
    var mainColor: Int = 0

    fun setConfigSettings(configSettings: ThemeColors?) {
        mainColor = configSettings?.primaryColor() ?: 0
    }

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentWeigingHistoryBinding {
            val root = inflater.inflate(R.layout.fragment_weiging_history, null, false)
            return FragmentWeigingHistoryBinding(root, root.findViewById(R.id.rv_weiging_history), root.findViewById(R.id.loading_frame_weiging_history))
        }
    }
}
