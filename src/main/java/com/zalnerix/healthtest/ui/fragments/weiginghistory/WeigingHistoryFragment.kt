/*
 * Shows a weight history list whose content comes from LiveData on an injected view model.
 * onViewCreated sets up the list, attaches three observers to the view lifecycle and calls
 * loadWeights, which shows the loading frame and asks the view model for weights. Each weights
 * result either builds the adapter or refreshes it in place. A delete request opens a confirmation
 * dialog whose yes action hides the list and calls deleteScale, and the delete outcome then either
 * reloads or shows an error dialog.
 */
package com.zalnerix.healthtest.ui.fragments.weiginghistory

import adapter.WeightDeleteListener
import app.healthtest.ui.WeightHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import args.WeigingHistoryFragmentArgs
import app.chart.ChartData
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import databinding.FragmentWeigingHistoryBinding
import app.dialog.ResultScreenFragment as ResultScreenDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import tabheader.TabHeaderListener
import ui.header.TabHeaderTestData
import viewmodel.WeightHistoryViewModel

class WeigingHistoryFragment : Fragment(), TabHeaderListener {
    private lateinit var navController: NavController
    /**
     * Null until the first weights result arrives. onDestroyView does not clear it, so after the
     * view is recreated the same adapter is refreshed and reattached, and its lastPosition feeds
     * later loads.
     */
    private var adapter: WeightHistoryAdapter? = null
    private lateinit var binding: FragmentWeigingHistoryBinding
    private val viewModel by viewModel<WeightHistoryViewModel>()
    private val args by navArgs<WeigingHistoryFragmentArgs>()

    /**
     * Any emitted value, true or false, closes the host activity.
     */
    private val finishObserver = Observer<Boolean> {
        this.activity?.finish()
    }

    /**
     * Null data means nothing to show. On the first result it builds an empty adapter of type
     * WEIGHT with the header flagged empty. After that, null values change nothing.
     */
    private val weightsObserver = Observer<Triple<*, WeightDataDetailsType, ChartData>?> { data ->
        val adapter = this.adapter
        // The first result creates the adapter, later results refresh it and attach it to the current view
        if (adapter == null) {
            val configurationSettings = viewModel.configurationRepository.getRegionalConfiguration()
            // The third argument marks the header as empty exactly when no result came.
            val tabsData = TabHeaderTestData(args.title, this, data == null, data?.third)

            val weightUnits = ArrayList<WeightUnitData>()

            // Units are copied into a fresh list only for a real result, so a null result leaves
            // the list empty.
            if (data != null) {
                weightUnits.addAll(viewModel.weightUnits)
            }

            val weightDataDetailsType = data?.second ?: WeightDataDetailsType.WEIGHT

            val newAdapter = WeightHistoryAdapter(weightUnits, weightDataDetailsType,
                tabsData, data?.third,
                deleteRequestListener,
                configurationSettings,
                binding.mainColor)

            this.adapter = newAdapter
            binding.recyclerView.adapter = newAdapter

            binding.loadingFrame.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            if (data != null) {
                val weightDataDetailsType = data.second
                val chartData = data.third

                val weightUnits = viewModel.weightUnits

                adapter.type = weightDataDetailsType
                adapter.chartData = chartData
                // A non-null result has arrived, so the header that may have been built as empty
                // is switched to non-empty.
                adapter.headerData = adapter.headerData.copy(isEmpty = false)
                // The adapter's own list is cleared and refilled rather than replaced, and the
                // full refresh also covers the changed type, header and chart.
                adapter.weightUnits.clear()
                adapter.weightUnits.addAll(weightUnits)
                // A recreated view has a new RecyclerView with no adapter, so the kept adapter is
                // attached again. The identity check skips re-setting it when it is already
                // attached.
                if (binding.recyclerView.adapter !== adapter) {
                    binding.recyclerView.adapter = adapter
                }
                adapter.notifyDataSetChanged()

                binding.loadingFrame.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only weightsObserver's lambda reads this, and only when it runs, by which time this property
     * has been initialized.
     */
    private val deleteRequestListener = object : WeightDeleteListener {
        override fun onValueSelected(id: String) {
            val data = ResultData()
            with(data) {
                title = getString(R.string.txt_warning)
                subtitle = getString(R.string.txt_delete_measure)
                type = TypeResultScreen.DOUBLE_BUTTON_TEXT
                text1 = (getString(R.string.txt_info_delete_measure))
                level = LevelResultScreen.WARNING
                textButton1 = (getString(R.string.btn_txt_yes))
                textButton2 = (getString(R.string.btn_txt_no))
                // Only the yes button is given an action. It swaps the list for the loading frame
                // before deleting, so the frame stays up until errorDeleteWeight reports back.
                listener1 = object : ResultScreenDialog.ActionCallback {
                    override fun run() {
                        binding.recyclerView.visibility = View.GONE
                        binding.loadingFrame.visibility = View.VISIBLE
                        viewModel.deleteScale(id)
                    }
                }
            }
            val dialog = ResultScreenDialog()
            dialog.resultData = data
            dialog.show(parentFragmentManager, "DELETE_SCALE_DIALOG")
        }
    }

    private val deleteErrorObserver = Observer<Boolean> {
        // True hides the list and reloads from the adapter's last position. False shows the list
        // again, hides the loading frame and shows a generic error dialog.
        if (it) {
            binding.recyclerView.visibility = View.GONE
            loadWeights()
        } else {
            binding.loadingFrame.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            val data = ResultData()
            with(data) {
                title = getString(R.string.txt_ops)
                subtitle = getString(R.string.txt_something_didnt_go_well)
                text1 = getString(R.string.txt_generic_error_message)
                textButton1 = getString(R.string.btn_txt_accept)
                type = TypeResultScreen.DOUBLE_TEXT
                level = LevelResultScreen.ERROR
            }
            val dialog = ResultScreenDialog()
            dialog.resultData = data

            dialog.show(parentFragmentManager, "REMOVE_REGISTRY_DIALOG_ERROR")
        }
    }

    override fun onItemSelected(itemSelected: Any) {
        // The selected item is cast to Int and used as an index into the declared constants; for
        // example, 0 picks the first constant. A non-Int throws ClassCastException, and an index
        // outside the constants throws ArrayIndexOutOfBoundsException.
        val typeNum = itemSelected as Int
        viewModel.loadWeightsOnTypeChange(WeightDataDetailsType.values()[typeNum], requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not each time the view is rebuilt.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_AnalisisCorporal", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit and assigned here, so nothing that touches it may run before
        // onCreateView.
        binding = FragmentWeigingHistoryBinding.inflate(inflater)
        binding.setConfigSettings(viewModel.configurationRepository.configSettings.get())
        return binding.root
    }

    /**
     * Observers tied to viewLifecycleOwner are dropped anyway when the view is destroyed. Removing
     * them here detaches them before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        viewModel.weightsData.removeObserver(weightsObserver)
        viewModel.errorDeleteWeight.removeObserver(deleteErrorObserver)
        viewModel.finishActivity.removeObserver(finishObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(true)

        // The observers are bound to this view's lifecycle, so each recreated view registers them
        // again here.
        viewModel.weightsData.observe(viewLifecycleOwner, weightsObserver)
        viewModel.errorDeleteWeight.observe(viewLifecycleOwner, deleteErrorObserver)
        viewModel.finishActivity.observe(viewLifecycleOwner, finishObserver)

        loadWeights()
    }

    private fun loadWeights() {
        binding.loadingFrame.visibility = View.VISIBLE
        // On the first load the adapter is null and no position is passed. Reloads after a delete
        // pass the adapter's lastPosition.
        viewModel.getWeights(requireContext(), adapter?.lastPosition)
    }

    override fun onBackClick() { this.activity?.finish() }

    override fun onSettingsClick() {
        val currentDestinationId = navController.currentDestination?.id

        // Navigating only from this destination keeps a repeated tap, made after settings is
        // already showing, from calling an action that belongs to this fragment.
        if(currentDestinationId == R.id.weiging_history_fragment) {
            navController.navigate(R.id.nav_to_settings)
        }
    }
}
