/*
 * Shows a strength test as a list with a chart header, filled by a background request and
 * refreshed when the header's section changes. onViewCreated sets up the list, starts watching
 * resultEvents and launches StrengthDataRequestJob in viewModelScope. The first result builds the
 * adapter and reveals the list. Later results are copied into the adapter's existing testData. The
 * header calls back into this fragment to open settings, close the activity or switch to another
 * group's data.
 */
package com.zalnerix.healthtest.ui.fragments.strength

import app.healthtest.ui.StrengthTestAdapter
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
import bindings.TrainingAction
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import ui.header.TabHeaderTestData
import ui.header.TypedHeaderListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import strengthargs.StrengthTestArgs
import app.healthtest.viewmodel.StrengthTestResult
import app.healthtest.viewmodel.StrengthTestViewModel

class StrengthTestFragment : Fragment(), TypedHeaderListener<String> {

    private val viewModel by viewModel<StrengthTestViewModel>()
    private val args: StrengthTestArgs by navArgs()

    private lateinit var binding: TrainingAction
    /**
     * Null means no adapter has been built for the current view; the observer uses this to choose
     * between creating the adapter and updating it in place.
     */
    private var adapter: StrengthTestAdapter? = null
    private lateinit var navController: NavController

    // Opens the settings only while this screen is the current destination
    override fun onAction() {
        navController.currentDestination?.let { destination ->
            if (R.id.strength_fragment == destination.id) {
                navController.navigate(R.id.nav_to_settings, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Runs in onCreate, so the event is logged once per fragment instance, not each time its
        // view is recreated.
        firebaseAnalytics.logEvent("View_Health_Fuerza", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrainingAction.inflate(inflater).apply {
            // The selected index is read once at inflation and is not observed, so later changes
            // reach this binding only when the view is rebuilt.
            setValue(this@StrengthTestFragment.viewModel.settingsRepository.selectedIndex.value)
        }
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.resultEvents.removeObserver(resultObserver)
        // Clearing the adapter makes the first result after the view is rebuilt take the create
        // branch, so a fresh adapter is attached to the new RecyclerView.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvStrengthInfo.layoutManager = layoutManager
        binding.rvStrengthInfo.setHasFixedSize(true)
        viewModel.resultEvents.observe(viewLifecycleOwner, resultObserver)
        val context = requireContext()
        // The job runs in viewModelScope, not the view's lifecycle, so destroying the view does
        // not cancel it; it holds the context captured here.
        viewModel.viewModelScope.launch {
            app.healthtest.viewmodel.StrengthDataRequestJob(viewModel, context).run(this)
        }
    }

    /**
     * Kept as a property so the same instance can be removed in onDestroyView.
     */
    private val resultObserver =
        Observer<StrengthTestResult?> { testResult ->
            val settings = viewModel.settingsRepository.getUnitsConfig()
            val headerTestData = TabHeaderTestData(
                title = args.title,
                listener = this,
                isEmpty = testResult?.items.isNullOrEmpty(),
                lineChartData = testResult?.chartData
            )
            // The first emission creates the adapter even when testResult is null. After that,
            // null results are ignored by the let below.
            if (null == adapter) {
                adapter = StrengthTestAdapter(
                    convertUnits = settings.centimetersText != "cm",
                    unit = settings.kilogramsText,
                    headerData = headerTestData,
                    testData = testResult
                ).also {
                    binding.rvStrengthInfo.adapter = it
                }
                // The loading frame is hidden and the list slides in only on this first result,
                // not on later updates.
                binding.loadingFrame.visibility = View.GONE
                AppHelpers.slideIn(binding.rvStrengthInfo)
            } else {
                testResult?.let {
                    adapter?.testData?.also {
                        // The list held by the adapter is cleared and refilled, not replaced, so
                        // the adapter keeps the same object. If the adapter's testData is null,
                        // nothing is copied, but notifyDataSetChanged still runs.
                        it.items?.clear()
                        it.items?.addAll(testResult.items)
                        it.labels = testResult.labels
                        it.title = testResult.title
                        it.chartData = testResult.chartData
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }

    override fun onClose() {
        activity?.finish()
    }

    override fun onValueChanged(type: String) {
        type.also { selectedSection ->
            val context = requireContext()
            // Only sections that have an entry in strengthDataByGroup start a job; any other key
            // is ignored.
            viewModel.strengthDataByGroup[selectedSection]?.let {
                viewModel.viewModelScope.launch {
                    app.healthtest.viewmodel.StrengthChangeTypeJob(selectedSection, viewModel, it, context).run(this)
                }
            }
        }
    }
}
