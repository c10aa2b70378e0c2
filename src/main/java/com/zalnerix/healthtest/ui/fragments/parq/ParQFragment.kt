/*
 * Shows a list of questions fetched through ParQViewModel, with a header row whose title comes
 * from the navigation arguments. onViewCreated sets up the RecyclerView, subscribes dataObserver
 * to dataResponse and then asks for the data. The observer hides the progress bar, then either
 * builds a new adapter or shows an error toast when the value is null. The header calls back into
 * onAction to open settings and into onClose to end the activity.
 */
package com.zalnerix.healthtest.ui.fragments.parq

import app.healthtest.ui.ParQAdapter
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
import bindings.FragmentParQBinding
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.extensions.animateRemoveItemList
import ui.header.HeaderListener
import ui.header.HeaderTestData
import org.koin.androidx.viewmodel.ext.android.viewModel
import parqargs.ParQFragmentArgs
import viewmodel.ParQViewModel

class ParQFragment : Fragment(), HeaderListener {
    private val viewModel by viewModel<ParQViewModel>()
    private val navArgs: ParQFragmentArgs by navArgs()
    private lateinit var navController: NavController
    /**
     * A null value is treated as a failed load, and the progress bar is hidden in both cases. Each
     * non-null emission replaces the whole adapter instead of updating the old one.
     */
    private val dataObserver = Observer<PARQ11TestData?> { parq ->
        binding.progressBar.visibility = View.GONE
        parq?.let {
            // The header row comes first, followed by the questions
            val questions = arrayListOf<Any>(
                HeaderTestData(
                    title = navArgs.title,
                    listener = this,
                    isEmpty = parq.listQuestion.isEmpty(),
                    chartData = null
                )
            )
            questions.addAll(parq.listQuestion)
            val adapter = ParQAdapter(questions)
            binding.rvParQ.adapter = adapter
            binding.rvParQ.animateRemoveItemList()
        } ?: run {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Assigned in onCreateView, so the observer and onViewCreated must only run after it, or they
     * throw on the uninitialized property.
     */
    lateinit var binding: FragmentParQBinding


    override fun onAction() {
        // Navigation happens only while this fragment is the current destination, so a tap after
        // the screen has already moved on does nothing.
        navController.currentDestination?.let { destination ->
            if (R.id.parq_fragment == destination.id) {
                navController.navigate(R.id.nav_to_settings, null)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, so the event fires once per fragment instance, not again each time
        // the view is recreated.
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("View_Health_Parq", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, and the fragment manager attaches the returned root
        // itself.
        binding = FragmentParQBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.dataResponse.removeObserver(dataObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        binding.rvParQ.setHasFixedSize(true)
        binding.rvParQ.layoutManager = LinearLayoutManager(context)
        // The observer is attached before the data is requested, so the response from
        // requestTestData is rendered.
        viewModel.dataResponse.observe(viewLifecycleOwner, dataObserver)
        viewModel.requestTestData()
    }

    override fun onClose() {
        // Ends the whole host activity instead of popping the back stack; if the fragment is
        // detached and activity is null, nothing happens.
        activity?.finish()
    }
}
