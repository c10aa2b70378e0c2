/*
 * Displays Rockport test results with a header row and chart through a view model of type
 * WorkoutStateHelper. onViewCreated prepares the list, subscribes dataObserver to dataResponse and
 * then starts loadRockportTest with a context. Each state either rebuilds the adapter from the
 * header and the test data, or, when null, shows a generic error toast. Header callbacks open
 * settings or finish the activity, and the observer is detached when the view is destroyed.
 */
package com.zalnerix.healthtest.ui.fragments.rockport

import app.healthtest.ui.RockportTestAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.FragmentRockportTestBinding
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.extensions.animateRemoveItemList
import ui.header.HeaderListener
import ui.header.HeaderTestData
import org.koin.androidx.viewmodel.ext.android.viewModel
import rockportargs.RockportTestFragmentArgs
import viewmodel.RockportTestState
import viewmodel.WorkoutStateHelper

class RockportTestFragment : Fragment(), HeaderListener {
    private val viewModel by viewModel<WorkoutStateHelper>()
    private val navArgs by navArgs<RockportTestFragmentArgs>()
    private lateinit var navController: NavController

    /**
     * Hides the progress bar for both outcomes; a non-null state carries both testData and
     * chartData, so both the header and the rows come from one emission.
     */
    private val dataObserver = Observer<RockportTestState?> {
        binding.progressBar.visibility = View.GONE
        it?.let { state ->
            val  adapter = RockportTestAdapter(
                HeaderTestData(
                    title = navArgs.title,
                    listener = this,
                    isEmpty = state.testData.tests.isEmpty(),
                    chartData = state.chartData
                ),
                state.testData
            )
            binding.rvRockportTest.adapter = adapter
            binding.rvRockportTest.animateRemoveItemList()
        } ?: Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
    }
    /**
     * Set in onCreateView; any code that touches it before then fails, including an early emission
     * from dataResponse.
     */
    lateinit var binding: FragmentRockportTestBinding


    override fun onAction() {
        // The check on the current destination keeps the settings action from firing once
        // navigation has left this screen.
        navController.currentDestination?.let { destination ->
            if (R.id.rockport_fragment == destination.id) {
                navController.navigate(R.id.nav_to_settings, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation; recreating only the view does not log the event
        // again.
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("View_Health_RockPort", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRockportTestBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.dataResponse.removeObserver(dataObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        binding.rvRockportTest.setHasFixedSize(true)
        binding.rvRockportTest.layoutManager = LinearLayoutManager(context)
        // Subscribing before loadRockportTest means that the state produced by the load reaches
        // dataObserver.
        viewModel.dataResponse.observe(viewLifecycleOwner, dataObserver)
        viewModel.loadRockportTest(requireContext())
    }

    override fun onClose() {
        // Closes the host activity rather than stepping back within the navigation graph.
        activity?.finish()
    }
}
