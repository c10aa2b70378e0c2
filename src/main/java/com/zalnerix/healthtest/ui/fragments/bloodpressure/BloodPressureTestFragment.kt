/*
 * Displays Cooper test results in a list. Once the view exists, the fragment observes the view
 * model's result events and then requests data. Each emitted state either replaces the adapter,
 * headed by the navigation title and chart data, or shows an error toast. Header taps come back
 * through HeaderListener.
 */
package com.zalnerix.healthtest.ui.fragments.bloodpressure

import app.healthtest.ui.BloodPressureAdapter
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
import bloodpressure.BloodPressureTestArgs
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.fitness.BaseBloodPressureTestBinding
import ui.header.HeaderListener
import ui.header.HeaderTestData
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.BloodPressureTestState
import viewmodel.BloodPressureTestViewModel

class BloodPressureTestFragment : Fragment(), HeaderListener {

    private lateinit var navController: NavController
    private lateinit var binding: BaseBloodPressureTestBinding

    private val viewModel: BloodPressureTestViewModel by viewModel()
    private val args: BloodPressureTestArgs by navArgs()

    /**
     * This single observer instance outlives each view and is attached again on every view
     * creation, so onDestroyView removes it by reference; it touches binding, so it cannot fire
     * before onCreateView assigns it.
     */
    private val observer = Observer<BloodPressureTestState?> {
        // The loading view is hidden for both outcomes, so a null state still clears it before the
        // toast.
        binding.loadingContainer.visibility = View.GONE
        it?.let { state ->
            val header = HeaderTestData(
                title = args.title,
                listener = this,
                isEmpty = state.info.values.isEmpty(),
                chartData = state.chartData
            )

            binding.recyclerView.adapter = BloodPressureAdapter(header, state.info)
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
        // Navigation happens only while this fragment is the current destination, so a repeat call
        // after leaving it, or one arriving under another screen, does nothing.
        if (R.id.blood_pressure_fragment == navController.currentDestination?.id) {
            navController.navigate(R.id.nav_to_settings, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is logged in onCreate, so once per fragment instance, not again when only the view
        // is recreated.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View Health_TensionArterial",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseBloodPressureTestBinding.inflate(inflater)
        // This reads the repository's current value once at inflation; later changes are not
        // pushed into the binding here.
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

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel.resultEvents.observe(viewLifecycleOwner, observer)
        // The request follows the observer registration and repeats on every view recreation.
        viewModel.requestTestData(requireContext())
    }

    override fun onClose() {
        // When the fragment is detached, activity is null and nothing happens.
        activity?.finish()
    }
}
