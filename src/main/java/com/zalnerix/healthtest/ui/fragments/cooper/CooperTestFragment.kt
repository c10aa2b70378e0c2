/*
 * Shows the Cooper test screen in the same way, except that the adapter also receives the unit
 * choice and a meters label read from the view model. The fragment inflates its binding, sets up
 * the list, observes result events, and then requests data. A non-null state rebuilds the adapter
 * with a header, and a null state shows a generic error toast.
 */
package com.zalnerix.healthtest.ui.fragments.cooper

import app.healthtest.ui.CooperTestAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import cooper.CooperTestArgs
import app.binding.fitness.BaseCooperTestBinding
import ui.header.HeaderListener
import ui.header.HeaderTestData
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.CooperTestState
import app.healthtest.viewmodel.CooperTestViewModel

class CooperTestFragment : Fragment(), HeaderListener {

    private lateinit var navController: NavController
    private lateinit var binding: BaseCooperTestBinding

    private val viewModel: CooperTestViewModel by viewModel()
    private val args: CooperTestArgs by navArgs()

    /**
     * One observer is kept for the fragment's lifetime and re-registered per view, which is why it
     * is removed explicitly in onDestroyView.
     */
    private val observer = Observer<CooperTestState?> {
        // Both branches start by hiding the loading view, so an error does not leave it visible.
        binding.loadingContainer.visibility = View.GONE
        it?.let { state ->
            val header = HeaderTestData(
                title = args.title,
                listener = this,
                isEmpty = state.data.tests.isEmpty(),
                chartData = state.chartData
            )
            // The unit flag and label are read fresh on every emission, so the rebuilt adapter
            // reflects their values at that moment.
            val isImperial = viewModel.isImperialUnit
            val meters = viewModel.metersLabel
            binding.recyclerView.adapter =
                CooperTestAdapter(header, state.data, isImperial, meters)
            AppHelpers.slideIn(binding.recyclerView)
        } ?: run {
            Toast.makeText(
                context,
                R.string.txt_generic_error_message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onAction() {
        // Guarded by the current destination so the settings action is only taken from this
        // screen, and extra calls after navigating away are ignored.
        if (R.id.cooper_fragment == navController.currentDestination?.id) {
            navController.navigate(R.id.nav_to_settings, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, because onCreate is not repeated when only the view is
        // rebuilt.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Health_TestCooper",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseCooperTestBinding.inflate(inflater)
        // The setting is copied once when the layout is inflated.
        binding.selectedIndex = viewModel.settingsRepository.selectedIndex.value
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.resultEvents.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.recyclerView.setHasFixedSize(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewModel.resultEvents.observe(viewLifecycleOwner, observer)
        // This comes after the layout manager and the observer registration, and runs again each
        // time the view is recreated.
        viewModel.requestTestData(requireContext())
    }

    override fun onClose() {
        // This finishes the whole host activity, and does nothing if the fragment is already
        // detached.
        activity?.finish()
    }
}
