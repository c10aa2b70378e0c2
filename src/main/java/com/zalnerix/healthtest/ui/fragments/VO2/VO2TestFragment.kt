/*
 * Runs the VO2 health test screen. It logs an analytics view event on creation, inflates a binding
 * with a loading frame and a list, observes the view model's test result and then starts loading.
 * When a result arrives, the loading frame is hidden and the list gets an adapter whose header is
 * built from the navigation title and the result's chart data, while a null result shows a generic
 * error toast. This fragment is the header's listener: onAction opens settings only from the VO2
 * destination, and onClose finishes the activity.
 */
package com.zalnerix.healthtest.ui.fragments.VO2

import app.healthtest.ui.Vo2TestAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.fitness.VO2TestBinding
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import ui.header.HeaderListener
import ui.header.HeaderTestData
import fm.VO2TestFragmentArgs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.Vo2TestResult
import app.healthtest.viewmodel.Vo2TestViewModel

class VO2TestFragment : Fragment(), HeaderListener {

    private val viewModel by viewModel<Vo2TestViewModel>()
    /**
     * The delegate object is kept and read with .value only inside the observer, so the arguments
     * are resolved when a result is delivered.
     */
    private val argsDelegate = navArgs<VO2TestFragmentArgs>()

    /**
     * This is set in onCreateView, and both the observer and onViewCreated dereference it, so they
     * depend on that order.
     */
    private lateinit var binding: VO2TestBinding
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireContext does not throw here, because a fragment is attached before onCreate runs.
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("View_Health_TestVO2", null)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        binding = VO2TestBinding.inflate(inflater)
        // This reads the repository's current selected index once, at inflation.
        binding.value = viewModel.settingsRepository.selectedIndex.value

        return binding.root


    }

    override fun onDestroyView() {
        // Detaches the observer before the view goes away, so no late result touches views from a
        // destroyed binding.
        viewModel.testResult.removeObserver(resultObserver)
        super.onDestroyView()
    }

    /**
     * The loading frame is hidden on every delivery, whether the result is data or null.
     */
    private val resultObserver =
        Observer<Vo2TestResult?> { result ->

            binding.loadingFrame.visibility = View.GONE
            // A non-null result fills the list, and null falls through to the error toast.
            result
                ?.let { valueResult ->


                    val args = argsDelegate.value

                    // The third argument is true when testData is empty; passing this makes the
                    // fragment receive the header's onAction and onClose.
                    val headerData = HeaderTestData(args.title, this, valueResult.testData.isEmpty(), valueResult.chartData)

                    // Each delivery installs a new adapter, replacing any earlier list.
                    binding.recyclerView.adapter = Vo2TestAdapter(headerData, valueResult.testData)
                    AppHelpers.slideIn(binding.recyclerView)
                }
                ?: run {
                    // The toast uses the nullable context.
                    Toast.makeText(
                        context,
                        R.string.txt_generic_error_message,
                        Toast.LENGTH_LONG
                    ).show()
                }

        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Because the observer is bound to viewLifecycleOwner, results are delivered only while
        // the view is at least started.
        viewModel.testResult.observe(viewLifecycleOwner, resultObserver)

        val testViewModel = viewModel
        // The application context is passed to the load, so the work does not hold the fragment's
        // activity.
        val context = requireContext().applicationContext
        // The coroutine belongs to the view model's scope, so it keeps running if the view is
        // destroyed and ends only when the view model is cleared.
        testViewModel.viewModelScope.launch { testViewModel.loadVo2Test(context) }



    }

    override fun onAction() {
        // A null current destination fails the comparison, so no navigation happens.
        with(navController.currentDestination?.id) {
            // Navigating only from vO2_fragment means a repeat tap after leaving that screen does
            // nothing.
            if (this == R.id.vO2_fragment) {
                navController.navigate(R.id.nav_to_settings, null)
            }
        }

    }
    override fun onClose() {
        // Closing from the header finishes the whole activity rather than popping this
        // destination.
        activity?.finish()
    }
}
