/*
 * Shows the list of sports or activities the user can log on a calendar day, and routes the user
 * to the details screen or the register home screen. An AddOrReplaceExerciseViewModel loads the
 * elements for the sub-filter from the nav args. The fragment observes them to build or refresh an
 * ExerciseListAdapter, and the adapter calls back into this fragment through
 * ActivityFilterListener. A RegisterActivityInCalendarViewModel supplies the colours and a loading
 * flag that either closes the activity or offers a retry. Loading starts in onResume, after
 * onViewCreated has set up the recycler and the observers.
 */
package com.zalnerix.training.calendar.fragment

import app.calendar.ui.ExerciseListAdapter
import app.workout.viewmodel.AddOrReplaceExerciseViewModel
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
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import app.databinding.AbstractCalendarBinding
import app.helpers.CommonHelpers
import app.workout.callbacks.ActivityFilterListener
import navigation.RegisterActivityLogsInCalendarFragmentArgs
import navigation.RegisterActivityLogsInCalendarFragmentDirections
import navigation.RegisterInCalendarHomeFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.calendar.viewmodel.RegisterActivityInCalendarViewModel

class RegisterActivityLogsInCalendarFragment : Fragment(), ActivityFilterListener {
    /**
     * The lazy delegate only reads elementsToAddOrReplace on first access, so the field declared
     * below is already set when the view model is built.
     */
    private val registerViewModel: AddOrReplaceExerciseViewModel by viewModel { parametersOf(elementsToAddOrReplace) }
    private val activityViewModel: RegisterActivityInCalendarViewModel by viewModel()
    private lateinit var binding: AbstractCalendarBinding
    private var adapter: ExerciseListAdapter? = null
    private lateinit var navController: NavController
    private val elementsToAddOrReplace: ElementsToAddOrReplace = ElementsToAddOrReplace()
    private val navArgs: RegisterActivityLogsInCalendarFragmentArgs by navArgs()

    /**
     * Each emission hides the spinner. The first non-null result creates the adapter and slides
     * the list in. Later results refresh the existing adapter. A null result only shows an error
     * toast.
     */
    private val elementsObserver = Observer<ElementsToAddOrReplace?> { elementsToAddOrReplace ->
        this.binding.progressBar.visibility = View.GONE
        if (elementsToAddOrReplace != null) {
            adapter?.let {
                // The header row is shown only while nothing is selected.
                it.headerViewHolder?.setVisible(it.getSelectionCount() == 0)
                it.notifyDataSetChanged()
            } ?: run {
                adapter = ExerciseListAdapter(
                    navArgs.subFilterId, elementsToAddOrReplace,
                    this@RegisterActivityLogsInCalendarFragment,
                    registerViewModel.calendarFlags.value.progressValue
                )
                binding.sportActivityRecycler.adapter = adapter
                AppHelpers.slideIn(binding.sportActivityRecycler)
            }
        }
        if (elementsToAddOrReplace == null) {
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message, Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A true value finishes the hosting activity. A false value keeps the screen open and offers
     * the try-again dialog instead.
     */
    private val closeObserver = Observer<Boolean> { close ->
        binding.progressBar.visibility = View.GONE
        if (close) {
            activity?.finish()
        } else {
            this@RegisterActivityLogsInCalendarFragment.binding.progressBar.visibility =
                View.GONE
            CommonHelpers.showTryAgainDialog(
                requireContext(), childFragmentManager
            )
        }
    }

    override fun onNoteChanged(adapterPosition: Int, position: Int, newNote: String) {
        // adapterPosition is ignored. The list position and the new note are handed to the view
        // model to reload the elements.
        registerViewModel.loadElements(position, newNote)
    }

    // region LIFECYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This uses the fragment's own layoutInflater without a parent, so the root gets no layout
        // params from the container.
        binding = AbstractCalendarBinding.inflate(
            this.layoutInflater
        )
        // The colours are read once from the current UI state. Later state changes do not reach
        // this binding.
        binding.setProgressValue(activityViewModel.uiState.value.progressValue)
        binding.setButtonColor(activityViewModel.uiState.value.buttonColor)
        return binding.root
    }

    override fun onDestroyView() {
        // The observers are removed explicitly, although they are also bound to
        // viewLifecycleOwner.
        registerViewModel.uiState.removeObserver(elementsObserver)
        activityViewModel.loading.removeObserver(closeObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The elements are reloaded on every resume, for example after returning from the details
        // screen, so the list reflects the latest data.
        registerViewModel.loadElements(navArgs.subFilterId, null)
    }

    // endregion
    // region INITIALIZATION
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // A recreated view needs a new adapter for its new RecyclerView, so the first emission
        // after this rebuilds one.
        adapter = null
        binding.sportActivityRecycler.setHasFixedSize(true)
        binding.sportActivityRecycler.layoutManager = LinearLayoutManager(requireContext())
        elementsToAddOrReplace.filterExerciseControl.subFilterId = navArgs.subFilterId
        // Sub-filter 13 labels the list as sports. Any other value, such as 0, labels it as sport
        // center classes.
        elementsToAddOrReplace.filterExerciseControl.txtSubFilter =
            getString(if (navArgs.subFilterId == 13) R.string.txt_filter_sport else R.string.txt_sport_center_classes)

        registerViewModel.uiState.observe(viewLifecycleOwner, elementsObserver)
        activityViewModel.loading.observe(viewLifecycleOwner, closeObserver)
        binding.registerButton.setOnClickListener { v: View? ->
            val navController = navController
            val action = RegisterInCalendarHomeFragmentDirections.actionToRegisterActivityHomeInCalendarFragment(
                navArgs.subFilterId,
                navArgs.day
            )
            // Navigating only when the current destination owns the action avoids the exception
            // NavController throws for repeated taps that arrive after the screen has already
            // changed.
            if (navController.currentDestination?.getAction(R.id.action_to_register_activity_home_in_calendar_fragment) != null) {
                navController.navigate(action)
            }
        }
    }
    // endregion
    // region SPORT SELECTION
    override fun selectSport(sport: Sport) {
        val navController = navController
        // Sport and activity selection open the same details action. They differ only in which
        // field of RegisterInCalendarDetailsData is filled.
        val action = RegisterActivityLogsInCalendarFragmentDirections.actionToRegisterLogsInCalendarDetailsFragment(
            RegisterInCalendarDetailsData(
                navArgs.subFilterId,
                sport = sport,
                day = navArgs.day
            )
        )
        if (navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {
            navController.navigate(action)
        }
    }

    // endregion
    // region ACTIVITY SELECTION
    override fun onDismiss() {
        activity?.finish()
    }

    override fun selectActivity(activity: Activity) {
        val navController = navController
        val action = RegisterActivityLogsInCalendarFragmentDirections.actionToRegisterLogsInCalendarDetailsFragment(
            RegisterInCalendarDetailsData(
                navArgs.subFilterId, activity = activity,
                day = navArgs.day
            )
        )
        if (navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {
            navController.navigate(action)
        }
    }

    override fun selectObjective(item: ExercisesObjectiveFilterItem) {

    }
    // endregion
    // region CHECK SELECTION
    override fun onClear() {
        // The register button is enabled only when the list type has a selection. For example,
        // sub-filter 0 with one activity selected enables it, and sub-filter 13 with no sports
        // selected disables it.
        val selectedSizeResult: Boolean = when (elementsToAddOrReplace.filterExerciseControl.subFilterId) {
            13 -> {
                elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
            }

            0 -> {
                elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.isNotEmpty()
            }

            else -> {
                false
            }
        }
        binding.registerButton.isEnabled = selectedSizeResult
        adapter?.let {
            // refresh every row after the first one
            it.notifyItemRangeChanged(1, it.itemCount - 1)
        }
    }
    // endregion
}
