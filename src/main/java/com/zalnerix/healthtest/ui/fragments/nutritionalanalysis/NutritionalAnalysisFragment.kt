/*
 * Shows the nutritional analysis list of downloadable tests. The analytics view event is logged
 * once per fragment instance, in onCreate. Each new view inflates the binding, observes the view
 * model's data and starts a load in the view model's scope. Every emission builds a fresh adapter
 * whose header carries the navigation title and this fragment as listener, and whose item taps go
 * to a UrlLauncher. The header's action opens settings and its close button finishes the host
 * activity.
 */
package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.fitness.BaseNutritionalAnalysisBinding
import app.healthtest.ui.DownloadTestAdapter
import app.healthtest.viewmodel.NutritionalAnalysisViewModel
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import nutritionalargs.NutritionalAnalysisArgs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.header.HeaderListener
import ui.header.HeaderTestData

class NutritionalAnalysisFragment : Fragment(), HeaderListener {

    private val viewModel: NutritionalAnalysisViewModel by viewModel()
    private val navArgs by navArgs<NutritionalAnalysisArgs>()
    private lateinit var navController: NavController
    private lateinit var binding: BaseNutritionalAnalysisBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseNutritionalAnalysisBinding.inflate(inflater)
        // A snapshot of the current selection, handed unchanged to every adapter that dataObserver
        // builds for this view.
        binding.selectedIndex = viewModel.settingsRepository.selectedIndex.value
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.data.removeObserver(dataObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewModel.data.observe(viewLifecycleOwner, dataObserver)
        viewModel.viewModelScope.launch {
            viewModel.loadNutritionalAnalysisData()
        }
    }

    /**
     * Runs only while the view is at least started, so binding is set by then. Each emission
     * replaces the whole adapter, and the header is flagged empty when the data is null or has no
     * entries.
     */
    private val dataObserver = Observer<DownloadTestData> { downloadTests ->
        binding.loadingContainer.isVisible = false
        binding.recyclerView.adapter = DownloadTestAdapter(
            headerData = HeaderTestData(
                title = navArgs.title,
                listener = this,
                isEmpty = downloadTests.isNullOrEmpty(),
                chartData = null
            ),
            items = downloadTests,
            listener = UrlLauncher(this),
            selectedIndex = binding.selectedIndex
        )
        AppHelpers.slideIn(binding.recyclerView)
    }

    private fun trackView() {
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Health_AnalisisNutricional",
            null
        )
    }

    override fun onAction() {
        // Navigating only while this destination is still current means a second tap, after the
        // first has already moved to settings, does not ask the new destination for an action it
        // may not define.
        if (navController.currentDestination?.id == R.id.nutritional_analysis_fragment) {
            navController.navigate(R.id.nav_to_settings, null)
        }
    }

    override fun onClose() {
        activity?.finish()
    }
}
