/*
 * Runs the flexibility test screen. Once the view exists, it sets up the list, observes the view
 * model's result LiveData and starts a load in the view model's coroutine scope. Each emitted
 * state builds a header and adapter and slides the list in, and a null state shows an error toast
 * instead. The header reports back through onClose and onAction: onClose finishes the activity,
 * and onAction opens settings only while this fragment is the current destination.
 */
package com.zalnerix.healthtest.ui.fragments.flexibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.fitness.BaseFlexibilityTestBinding
import app.healthtest.flexibility.FlexibilityTestArgs
import app.healthtest.ui.FlexibilityTestAdapter
import app.healthtest.viewmodel.FlexibilityTestState
import app.healthtest.viewmodel.FlexibilityTestViewModel
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.header.HeaderListener
import ui.header.HeaderTestData

class FlexibilityTestFragment : Fragment(), HeaderListener {

    private lateinit var binding: BaseFlexibilityTestBinding
    private lateinit var navController: NavController
    private val viewModel: FlexibilityTestViewModel by viewModel()
    private val args: FlexibilityTestArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = BaseFlexibilityTestBinding.inflate(inflater)
        // The binding starts with the selection already stored in the settings repository, read
        // once when the view is inflated.
        binding.selectedIndex = viewModel.settingsRepository.selectedIndex.value
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the observer before the view is torn down, so a late result cannot write into
        // this view's binding.
        viewModel.resultListLiveData.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@FlexibilityTestFragment.context)
        }
        // Tying the observer to viewLifecycleOwner limits updates to the lifetime of the current
        // view.
        viewModel.resultListLiveData.observe(viewLifecycleOwner, observer)
        // The context is captured here because the coroutine runs in the view model's scope, and
        // calling requireContext there would throw if the fragment had detached first.
        val context = requireContext()
        viewModel.viewModelScope.launch { viewModel.loadFlexibilityData(context) }
    }

    override fun onClose() {
        activity?.finish()
    }

    override fun onAction() {
        // This guard stops a second tap from firing the settings action again after navigation has
        // already left this destination.
        if (R.id.flexibility_fragment == navController.currentDestination?.id) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Flexibilidad", null)
    }

    private val observer = Observer<FlexibilityTestState?> {
        // The loading indicator is hidden for every emission, whether it brings data or is null.
        binding.loadingContainer.visibility = View.GONE
        it?.let {
            val headerTestData = HeaderTestData(
                args.title,
                this@FlexibilityTestFragment,
                it.testList.tests.isEmpty(),
                it.chartData,
            )
            // The inches flag is true whenever the unit text is anything other than "cm".
            val adapter = FlexibilityTestAdapter(
                unit = viewModel.settingsRepository.units.centimetersText,
                gender = viewModel.settingsRepository.user.gender,
                inches = viewModel.settingsRepository.units.centimetersText != "cm",
                data = headerTestData,
                flexibilityData = it.testList,
            )

            binding.recyclerView.adapter = adapter
            AppHelpers.slideIn(binding.recyclerView)
        }
            ?: Toast.makeText(
                context, R.string.txt_generic_error_message, Toast.LENGTH_LONG
            ).show()
    }

}
