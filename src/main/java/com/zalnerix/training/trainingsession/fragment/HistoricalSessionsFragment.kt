/*
 * Lists past sessions of the exercise given in args.exercise. onViewCreated wires the toolbar,
 * observes viewModel.sessions and starts fetchSessions with the exercise's workout header id and
 * exercise id. Results arrive only through sessionsObserver. It fills the recycler view for a
 * non-empty list, shows an empty panel with the exercise name for an empty one, and shows a toast
 * for null.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.addreplace.adapters.SessionHistoryAdapter
import app.databinding.AbstractSessionHistoryBinding
import app.navigation4.HistoricalSessionsFragmentArgs
import app.workout.viewmodel.HistoricalSessionsViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoricalSessionsFragment: Fragment() {

    private val viewModel: HistoricalSessionsViewModel by viewModel()
    val args: HistoricalSessionsFragmentArgs by navArgs()
    private lateinit var binding: AbstractSessionHistoryBinding
    /**
     * Set in onViewCreated from the fragment's view; any use before that throws.
     */
    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AbstractSessionHistoryBinding.inflate(layoutInflater).apply {
            progressValue = viewModel.configuration.listener.colorValue()
        }

        return binding.root
    }

    override fun onDestroy() {
        // Removes the same sessionsObserver instance registered in onViewCreated.
        viewModel.sessions.removeObserver(sessionsObserver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        navController = Navigation.findNavController(view)
        binding.toolbar.toolbarBinding.navigationButton.setOnClickListener {
            // navigateUp returns false when there is nothing to go back to in the graph, and the
            // activity is then closed instead.
            if (!navController.navigateUp()) requireActivity().finish()
        }
        binding.toolbar.title = getString(R.string.txt_historical)
        viewModel.sessions.observe(viewLifecycleOwner, sessionsObserver)

        val workoutHeader = args.exercise.idWorkoutHeader
        val exercise = args.exercise.idExercise

        // Launched in the view model's scope rather than the fragment's, so the fetch is not tied
        // to this view's lifecycle.
        viewModel.viewModelScope.launch {
            viewModel.fetchSessions(workoutHeader, exercise)
        }
    }

    private val sessionsObserver = Observer<HistoricalSessionsList?> { sessions ->
        sessions?.let {
            if (sessions.isNotEmpty()) {
                binding.loadingFrame.visibility = View.GONE
                binding.recyclerView.setHasFixedSize(true)
                // The adapter is set to null if the fragment has no context. itemColor reuses the
                // progress color stored on the binding in onCreateView.
                binding.recyclerView.adapter =
                    context?.let { context ->
                        SessionHistoryAdapter(
                            context = context,
                            sessionHistoryList = sessions,
                            regionalConfig = viewModel.configuration.regionalConfig,
                            exercise = args.exercise,
                            listener = ExerciseHistoryListener(this),
                            timeZoneData = viewModel.configuration.timeZoneData,
                            itemColor = binding.progressValue
                        )
                    }
            } else {
                // An empty list hides both the loader and the list, and shows the empty panel
                // titled with the exercise name.
                binding.loadingFrame.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.emptyPanel.visibility = View.VISIBLE
                binding.exerciseName.text = args.exercise.exercise
            }
        } ?: run {
            // A null value is reported as a generic error.
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
