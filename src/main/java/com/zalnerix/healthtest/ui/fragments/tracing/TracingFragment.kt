/*
 * Lists a tracing test's downloadable items below a header, loaded through TracingViewModel.
 * onViewCreated sets up the list, observes data and launches load. Each emission builds a new
 * DownloadTestAdapter, giving it the header, the result, a DownloadUrlHandler for link clicks and
 * the binding's value. The header calls back into this fragment to open settings or finish the
 * activity.
 */
package com.zalnerix.healthtest.ui.fragments.tracing

import app.healthtest.ui.DownloadTestAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.fitness.RecyclerProgressBinding
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import ui.header.HeaderListener
import ui.header.HeaderTestData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracingargs.TracingTestArgs
import viewmodels.TracingViewModel

class TracingFragment : Fragment(), HeaderListener {

    private val viewModel by viewModel<TracingViewModel>()
    private val args: TracingTestArgs by navArgs()
    private lateinit var binding: RecyclerProgressBinding

    private lateinit var navController: NavController

    // Opens the settings only while this screen is the current destination
    override fun onAction() {
        navController.currentDestination?.let { destination ->
            if (R.id.tracing_fragment == destination.id) {
                navController.navigate(R.id.nav_to_settings, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("View_Health_Seguimiento", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerProgressBinding.inflate(inflater).apply {
            // The selected index is read once here, and binding.value is later handed to every
            // adapter the observer builds.
            setValue(viewModel.settingsRepository.selectedIndex.value)
        }
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.data.removeObserver(resultObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        binding.recyclerView.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        viewModel.data.observe(viewLifecycleOwner, resultObserver)
        // The request runs in viewModelScope, so it can finish after the view is gone. Its result
        // reaches the screen only through data.
        viewModel.viewModelScope.launch {
            viewModel.load()
        }
    }

    /**
     * Each emission, null included, builds a new adapter and replaces the old one. No state is
     * kept between emissions, so the list is rebuilt and slides in again every time.
     */
    private val resultObserver = Observer<DownloadTestData?> { testResult ->
        binding.loadingFrame.visibility = View.GONE
        DownloadTestAdapter(
            HeaderTestData(
                title = args.title,
                listener = this,
                isEmpty = testResult.isNullOrEmpty(),
                chartData = null
            ),
            testResult,
            DownloadUrlHandler(this),
            binding.value
        ).also {
            binding.recyclerView.adapter = it
        }
        AppHelpers.slideIn(binding.recyclerView)
    }

    override fun onClose() {
        activity?.finish()
    }
}
