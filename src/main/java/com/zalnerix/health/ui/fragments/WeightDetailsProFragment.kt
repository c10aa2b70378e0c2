/*
 * Shows the pro weight details by inflating a layout with a FrameLayout root and a ComposeView
 * child, then composing WeightDetailsProContent into that child. onCreateView keeps a
 * ContainerBinding in a field. onViewCreated, which runs later, reads that binding and sets
 * navController. The composable is given this fragment, so it can use its public members.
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
import app.weight.details.WeightDetailsProContent
import app.binding.container.ContainerBinding
import com.Zaltalin.TgApp.R
import app.weight.details.WeightDetailsProFragmentArgs
import androidx.viewbinding.ViewBindings

class WeightDetailsProFragment : Fragment() {

    private val viewModel by navArgs<WeightDetailsProFragmentArgs>()

    private var binding : ContainerBinding? = null
    lateinit var navController : NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated against the container, so the root takes layout params from it, but
        // attachToRoot is false because the fragment manager adds the returned view.
        val view = inflater.inflate(R.layout.fragment_weight_details_pro, container, false)

        // If the ComposeView is absent, this fails fast with the resource name, so onViewCreated
        // never sees a missing content view.
        val composeView = ViewBindings.findChildViewById<View>(view, R.id.compose_view_weight_details_pro) as ComposeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.compose_view_weight_details_pro)
            )

        // The root must be a FrameLayout, and otherwise this cast throws.
        val layout = view as FrameLayout
        binding = ContainerBinding(layout, composeView, 1)

        return layout
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navController is lateinit and only becomes readable after this assignment.
        navController = view.findNavController()

        // A null binding skips composition and leaves the screen blank.
        binding?.let { binding ->
            (binding.containerView as ComposeView).setContent {
                WeightDetailsProContent(this@WeightDetailsProFragment)
            }
        }
    }

}
