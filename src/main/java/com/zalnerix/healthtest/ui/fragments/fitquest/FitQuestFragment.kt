/*
 * Shows fitness-test results: onViewCreated builds a fixed FitQuestData sample, hands it to the
 * view model's loadFitQuest inside a coroutine, and also assigns it straight to fitQuestData. Two
 * observers registered against the view lifecycle turn view-model updates into UI: one fills the
 * summary text views and the recycler, the other pushes ChartData into the line chart. The binding
 * set in onCreateView must exist before either observer runs.
 */
package com.zalnerix.healthtest.ui.fragments.fitquest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.healthtest.ui.FitQuestAdapter
import app.chart.ChartData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestValue
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData
import databinding.FragmentFitQuestBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.FitQuestViewModel

class FitQuestFragment : Fragment() {

	private val viewModel by viewModel<FitQuestViewModel>()
	/**
	 * Assigned in onCreateView; both observers read it, so they must not fire before that call.
	 */
	private lateinit var binding: FragmentFitQuestBinding

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = FragmentFitQuestBinding.inflate(inflater).also { binding = it }.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Bound to viewLifecycleOwner, so delivery stops once the view is destroyed even though
		// the fragment lives on.
		viewModel.fitQuestData.observe(viewLifecycleOwner, dataObserver)
		viewModel.data.observe(viewLifecycleOwner,chartObserver)
		// Sample input: one overall score, eight subtest scores and four dated readings; list
		// order decides which reading the summary shows.
		val data = FitQuestData(
			testInfo = PairTableData(
				keyDate = "",
				listOf(
					//Total general
					Pair("Overall", "100"),

					//Subtest
					Pair("Lower body strength", "95"),
					Pair("Lower body endurance", "90"),
					Pair("Upper body strength", "105"),
					Pair("Upper body endirance", "103"),
					Pair("Explosive leg power", "155"),
					Pair("Motor sensory control", "69"),
					Pair("Speed Ability", "90"),
					Pair("Cardio", "166"),
				)
			),
			values = listOf(
				FitQuestValue(
					weight = 100.9f,
					muscle = 65,
					grease = 19,
					water = 52,
					date = "01 de julio 2020"
				),
				FitQuestValue(
					weight = 95.9f,
					muscle = 66,
					grease = 18,
					water = 54,
					date = "10 de julio 2020"
				),
				FitQuestValue(
					weight = 90.9f,
					muscle = 65,
					grease = 19,
					water = 55,
					date = "21 de julio 2020",
				),
				FitQuestValue(
					weight = 85.9f,
					muscle = 67,
					grease = 20,
					water = 56,
					date = "24 de julio 2020"
				),
			)
		)
		viewModel.viewModelScope.launch(Dispatchers.Main) {
			viewModel.loadFitQuest(data)
		}
		// Setting value needs the main thread; dataObserver receives it once the view lifecycle
		// reaches started.
		viewModel.fitQuestData.value = data
	}

	override fun onDestroyView() {
		// Detaches both observers before teardown so neither writes into views that are going
		// away.
		viewModel.data.removeObserver(chartObserver)
		viewModel.fitQuestData.removeObserver(dataObserver)
		super.onDestroyView()
	}

	private val chartObserver = Observer<ChartData> {
		binding.lineChartFitQuest.setLineData(it)
	}
	/**
	 * Summary uses only the first entry, here 100.9, 65, 19 and 52 from "01 de julio 2020"; an
	 * empty list leaves every view unchanged.
	 */
	private val dataObserver = Observer<FitQuestData> { data ->
		if (!data.values.isEmpty()) {

			binding.dataFitQuest.tvWeightValue.text = data.values[0].weight.toString()
			binding.dataFitQuest.tvMuscleValue.text = data.values[0].muscle.toString()
			binding.dataFitQuest.tvGreaseValue.text = data.values[0].grease.toString()
			binding.dataFitQuest.tvWaterValue.text = data.values[0].water.toString()

			// Each emission replaces the layout manager and adapter, rebuilding the list from the
			// whole FitQuestData.
			binding.recyclerFitQuest.setHasFixedSize(true)
			binding.recyclerFitQuest.layoutManager = LinearLayoutManager(requireActivity())
			binding.recyclerFitQuest.adapter = FitQuestAdapter(data)
		}
	}
}
