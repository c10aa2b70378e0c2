/*
 * Shows body measurements in a tabbed list. The view observes the view model's LiveData and starts
 * a load. The first emission creates the adapter, and later emissions copy their fields into the
 * adapter's existing data and redraw it. When the header reports a tab change, onValueChanged
 * looks up the cached measurements for that tab and asks the view model to update them, and the
 * update comes back through the same observer. The adapter reference is cleared with the view, so
 * a recreated view gets a fresh adapter.
 */
package com.zalnerix.healthtest.ui.fragments.measurements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.fitness.BaseMeasurementsBinding
import app.healthtest.measurements.MeasurementsArgs
import app.healthtest.ui.MeasurementsAdapter
import app.healthtest.viewmodel.MeasurementTestData
import app.healthtest.viewmodel.MeasurementsViewModel
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.header.TabHeaderTestData
import ui.header.TypedHeaderListener

class MeasurementsFragment : Fragment(), TypedHeaderListener<Any> {

    companion object {
        /**
         * This is the fallback tab index, used when the binding holds no selected index.
         */
        private const val INITIAL_VALUE = 0
    }

    private lateinit var binding: BaseMeasurementsBinding
    private lateinit var navController: NavController
    private val viewModel: MeasurementsViewModel by viewModel()
    private val args: MeasurementsArgs by navArgs()
    /**
     * While this is null, the next emission builds and attaches a new adapter instead of updating
     * an existing one.
     */
    private var adapter: MeasurementsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseMeasurementsBinding.inflate(inflater)
        binding.selectedIndex = viewModel.settingsRepository.selectedIndex.value
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.resultListLiveData.removeObserver(observer)
        // Without this reset, a recreated view would keep updating an adapter that belongs to the
        // old RecyclerView, and its own list would never get one.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }

        viewModel.resultListLiveData.observe(viewLifecycleOwner, observer)
        // The context is taken before launching because the coroutine can outlive the fragment's
        // attachment.
        val context = requireContext()
        viewModel.viewModelScope.launch { viewModel.loadMeasurements(context) }
    }

    override fun onClose() {
        activity?.finish()
    }

    override fun onAction() {
        if (R.id.measurements_fragment == navController.currentDestination?.id)
            navController.navigate(R.id.nav_to_settings)
    }

    /**
     * The header sends the tab as a Number; for example, 2.0 becomes list type 2. A non-numeric
     * value throws a ClassCastException.
     */
    override fun onValueChanged(value: Any) {
        val listType = (value as Number).toInt()
        val context = requireContext()
        val measurements = viewModel.measurementsByType[listType]
        // A tab with no cached measurements is ignored, so nothing is reloaded.
        if (measurements != null) {
            viewModel.viewModelScope.launch {
                viewModel.updateMeasurements(listType, measurements, context)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Mediciones", null)
    }

    private val observer = Observer<MeasurementTestData?> {
        var initialListType: Int = INITIAL_VALUE

        val measurementSettingsData = viewModel.settingsRepository.getUnitsConfig()

        // The list counts as empty when the state is null, when its results are null, or when the
        // results list has no entries.
        val isEmpty = if (it != null && it.results != null) it.results!!.isEmpty() else true

        // The header data is rebuilt on every emission, but it only reaches the adapter when the
        // adapter is first created.
        val headerTestData = TabHeaderTestData(
            args.title,
            this@MeasurementsFragment,
            isEmpty,
            it?.lineData
        )

        if (adapter == null) {
            // isMetric is true whenever the unit text is not "cm". A null first emission still
            // creates the adapter, with null test data.
            this@MeasurementsFragment.adapter = MeasurementsAdapter(
                unit = measurementSettingsData.centimetersText,
                isMetric = measurementSettingsData.centimetersText != "cm",
                headerData = headerTestData,
                testData = it,
                tabIndex = binding.selectedIndex ?: initialListType,
            )
            binding.recyclerView.adapter = this@MeasurementsFragment.adapter
            // The loading indicator is hidden only here, when the adapter is first created.
            binding.loadingContainer.visibility = View.GONE
            AppHelpers.slideIn(binding.recyclerView)

        } else adapter?.apply {
            // Reuse the existing adapter: copy the new data into it and redraw
            if (it != null) {
                // Updates go into the adapter's own data object. If that object is null, nothing
                // is copied, but the adapter still refreshes.
                val data = testData
                data?.results?.apply {
                    // The results list is cleared and then refilled in place, so the adapter keeps
                    // the same list instance. A null incoming results list leaves it empty.
                    clear()
                }
                data?.results?.apply {
                    addAll(it.results.orEmpty())
                }

                data?.selectedIndexes = it.selectedIndexes
                data?.selectedIndex = it.selectedIndex
                data?.tabNames = it.tabNames
                data?.lineData = it.lineData

                // The redraw must come after every field has been copied, so the adapter reads a
                // consistent state.
                refresh()
            }
        }

    }

}
