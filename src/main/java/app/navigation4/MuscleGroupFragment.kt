/*
 * Shows the muscle-group tab of a training detail screen: it logs two analytics events when
 * created and inflates a fixed layout whose required child views are verified before the root is
 * returned. The found views are only checked, not kept, and onViewCreated does nothing, so the
 * layout is shown as inflated. A companion map links numeric muscle-group ids to drawable
 * resources; nothing in this class reads it.
 */
package app.navigation4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics

class MuscleGroupFragment : Fragment() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Both events are logged with no parameters on each onCreate, so a recreated fragment logs
        // them again.
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("View_Training_detalle_Musculos", null)
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("Evnt_Tab_EntrenoDetalleScreen_Musculos", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        // The layout is inflated with no parent, so the root's layout parameters are not resolved
        // against the container.
        val view = layoutInflater.inflate(R.layout.fragment_tab_group_muscle, null, false)
        // Every view of the layout must be present; the first one missing is reported
        var id = R.id.iv_group_muscle
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_group_muscle) != null) {
            id = R.id.ly_info_group_muscle
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ly_info_group_muscle) != null) {
                id = R.id.tv_description
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_description) != null) {
                    id = R.id.tv_description_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_description_title) != null) {
                        id = R.id.tv_group_muscle
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_group_muscle) != null) {
                            id = R.id.tv_group_muscle_header
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_group_muscle_header) != null) {
                                id = R.id.tv_group_muscle_label_title
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_group_muscle_label_title) != null) {
                                    // Reached only when all seven lookups succeed; the cast
                                    // assumes the layout root is a CoordinatorLayout and throws
                                    // ClassCastException otherwise.
                                    return view as CoordinatorLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
    }

    /**
     * Ids 11 and 16 have no entry, so looking them up, or any id outside 1 to 18, yields null.
     */
    companion object {
        // Muscle group id to its illustration
        val muscleImages = mapOf(
            1 to R.drawable.img_lumbares,
            2 to R.drawable.img_trapecio,
            3 to R.drawable.img_hombros,
            4 to R.drawable.img_pecho,
            5 to R.drawable.img_abdominales,
            6 to R.drawable.img_oblicuos,
            7 to R.drawable.img_biceps,
            8 to R.drawable.img_triceps,
            9 to R.drawable.img_antebrazo,
            10 to R.drawable.img_espalda,
            12 to R.drawable.img_cuadriceps,
            13 to R.drawable.img_gluteos,
            14 to R.drawable.img_isquiosurales,
            15 to R.drawable.img_abductores,
            17 to R.drawable.img_gemelo_soleo,
            18 to R.drawable.img_cuello,
        )
    }

}
