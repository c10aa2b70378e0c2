/*
 * Shows weight details by inflating a layout whose root is a FrameLayout that holds a ComposeView,
 * then filling that view with WeightDetailsContent. onCreateView builds the wrapper binding and
 * keeps it in a field. onViewCreated runs after it, reads that field and captures the
 * NavController. The Compose content receives the fragment itself, so it can reach the fragment's
 * public members.
 */
package com.zalnerix.health.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.weight.details.WeightDetailsContent
import com.Zaltalin.TgApp.R
import app.binding2.LayoutWrapperBinding
import app.weight.details.WeightDetailsFragmentArgs
import androidx.viewbinding.ViewBindings

class WeightDetailsFragment : Fragment() {

    private val viewModel by navArgs<WeightDetailsFragmentArgs>()

    private var binding : LayoutWrapperBinding? = null
    lateinit var navController : NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent, so the container's layout params are not applied
        // to the root; attachToRoot is false, which leaves attaching to the fragment manager.
        val view = layoutInflater.inflate(R.layout.fragment_weight_details, null, false)

        // A missing child fails at once with an exception that names the resource, not later as a
        // null in onViewCreated.
        val composeView = ViewBindings.findChildViewById<View>(view, R.id.compose_view_weight_details_classic) as ComposeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.compose_view_weight_details_classic)
            )

        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        val binding = LayoutWrapperBinding(2, composeView, view as FrameLayout)
        this.binding = binding

        return binding.rootAsFrameLayout()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navController is lateinit, so reading it before this point throws.
        navController = view.findNavController()

        // If no binding was stored, nothing is composed and the ComposeView stays empty.
        binding?.let { binding ->
            (binding.contentView as ComposeView).setContent {
                WeightDetailsContent(this@WeightDetailsFragment)
            }
        }
    }

}
