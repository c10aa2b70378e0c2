/*
 * Wraps an inflated calendar exercise-list layout as a ViewBinding. inflate inflates the layout
 * and hands its root to the private constructor, which looks up each child view once, so the
 * fields are ready as soon as the binding exists. Setting colorPrimary stores the colour and tints
 * the loader, while colorAccent is only stored.
 */
package workoutbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R

/**
 * Binding of fragment_calendar_exercise_list_details: a calendar session's exercise list under a
 * pull-to-refresh, with its loading and error panels; colorPrimary tints the loader.
 */
class EditFormKt private constructor(private val rootView: View) : ViewBinding {

    /**
     * Each lookup runs at construction and is assigned to a non-null type, so the layout must
     * contain all four ids.
     */
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_exercise_list)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_exercise_list)
    val loaderLayout: View = rootView.findViewById(R.id.layout_exercise_list_loader)
    val errorLayout: View = rootView.findViewById(R.id.layout_exercise_list_error)

    var colorPrimary: Int = 0
        set(value) {
            field = value
            (loaderLayout as? android.widget.ProgressBar)?.indeterminateTintList = android.content.res.ColorStateList.valueOf(value)
        }

    var colorAccent: Int = 0

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EditFormKt(inflater.inflate(R.layout.fragment_calendar_exercise_list_details, parent, attachToParent))
    }
}
