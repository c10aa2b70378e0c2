/*
 * Lets the user pick exercises, activities or sports either to add to a session (args.navigation
 * 0) or to replace the session's current exercise (any other value). onViewCreated attaches
 * observers to the view model's elements and operationResult LiveData. It then starts a filter
 * based on elementsToAddOrReplace, the filter and selection state the fragment mutates and also
 * hands to the view model as its Koin parameter. elementsObserver attaches ExerciseListAdapter or
 * FilterSectionAdapter according to the filter type and sub-filter, refreshing the attached
 * adapter when it is already the right kind, and then re-evaluates the action button through
 * onClear. Adapter callbacks navigate to detail screens, change the filter or dismiss, while the
 * action button calls addOrReplace, whose result closes the activity or offers a retry.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.addreplace.adapters.ExerciseListAdapter
import app.addreplace.adapters.FilterSectionAdapter
import app.workout.callbacks.ActivityFilterListener
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.utils.LinearLayoutManagerWrapper
import extensions.showView
import app.databinding.AddOrReplaceBindingBase
import app.helpers.CommonHelpers
import app.navigation4.ActivityNavigationAction
import app.navigation4.AddOrReplaceArguments
import app.navigation4.ExerciseNavigationAction
import app.navigation4.SportNavigationAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.workout.viewmodel.AddOrReplaceExerciseViewModel

class AddOrReplaceExerciseFragment : Fragment(), ActivityFilterListener {

    private val args: AddOrReplaceArguments by navArgs()

    /**
     * The lambda runs on first access to viewModel, which happens after construction, so
     * elementsToAddOrReplace is already initialised when it is passed as the parameter.
     */
    private val viewModel: AddOrReplaceExerciseViewModel by viewModel { parametersOf(elementsToAddOrReplace) }

    /**
     * Holds the adapter used for exercise types 5 to 7, and for activities filtered to one
     * specific sub-filter.
     */
    private var activitiesAdapter: ExerciseListAdapter? = null

    /**
     * Holds the adapter used for every other non-null emission, for example filterType 0 with
     * subFilterId -1.
     */
    private var exercisesAdapter: FilterSectionAdapter? = null

    private lateinit var binding: AddOrReplaceBindingBase

    private lateinit var navController: NavController

    /**
     * Stores the filter type, sub-filter id, filter text and the current selections;
     * onViewCreated, onClear and onNoteChanged all read or write it.
     */
    val elementsToAddOrReplace = ElementsToAddOrReplace()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddOrReplaceBindingBase.inflate(layoutInflater)
        // The title and item text are taken once from the view model's filter mode and are not
        // updated again in this class.
        binding.titleValue = viewModel.state.filterMode.value
        binding.itemValue = viewModel.state.filterMode.text
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be set before any select callback runs, because those callbacks navigate through
        // it.
        navController = Navigation.findNavController(view)
        viewModel.apply {
            elements.observe(viewLifecycleOwner, elementsObserver)
            operationResult.observe(viewLifecycleOwner, finishObserver)
        }

        binding.recyclerAddReplaceExercise.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManagerWrapper(requireContext())
        }

        binding.actionButton.setOnClickListener(addButtonClickListener)

        // In add mode the filter already stored in filterExerciseControl decides the query: type 0
        // lists activities, and any other type lists exercises.
        when (args.navigation) {
            0 -> {
                binding.actionButton.text = getString(R.string.btn_txt_add_selected)
                if (elementsToAddOrReplace.filterExerciseControl.filterType == 0) {
                    viewModel.filterActivities(elementsToAddOrReplace.filterExerciseControl.subFilterId, elementsToAddOrReplace.filterExerciseControl.filterText)
                } else {
                    viewModel.filterExercises(elementsToAddOrReplace.filterExerciseControl.filterType, elementsToAddOrReplace.filterExerciseControl.subFilterId, elementsToAddOrReplace.filterExerciseControl.filterText)
                }
            }
            else -> {
                // Falls back to 0 when the exercise or its type is missing, which leads to the
                // activities branch.
                val idCategory = args.basicData.exercise?.idTypeWorkout?:0
                binding.actionButton.text = getString(R.string.btn_txt_replace)
                // For example, idCategory 6 with muscle group 3 runs filterExercises(6, 3, text).
                // Category 13 selects the sports sub-filter, and any other category such as 2
                // selects sub-filter 0.
                when (idCategory) {
                    in 5..7 -> {
                        elementsToAddOrReplace.filterExerciseControl.filterType = idCategory
                        // Uses -1 when the exercise has no muscle group.
                        elementsToAddOrReplace.filterExerciseControl.subFilterId = args.basicData.exercise?.idGroupMuscle?:-1
                        viewModel.filterExercises(elementsToAddOrReplace.filterExerciseControl.filterType, elementsToAddOrReplace.filterExerciseControl.subFilterId, elementsToAddOrReplace.filterExerciseControl.filterText)
                    }
                    else -> {
                        elementsToAddOrReplace.filterExerciseControl.filterType = 0
                        if(idCategory == 13) {
                            elementsToAddOrReplace.filterExerciseControl.txtSubFilter = getString(R.string.txt_filter_sport)
                            elementsToAddOrReplace.filterExerciseControl.subFilterId = 13
                        }
                        else {
                            elementsToAddOrReplace.filterExerciseControl.subFilterId = 0
                            elementsToAddOrReplace.filterExerciseControl.txtSubFilter = getString(R.string.txt_sport_center_classes)
                        }
                        // This passes the stored subFilterId, which is 13 or 0.
                        viewModel.filterActivities(elementsToAddOrReplace.filterExerciseControl.subFilterId, elementsToAddOrReplace.filterExerciseControl.filterText)
                    }
                }
            }
        }
    }

    /**
     * LiveData would also drop these observers once viewLifecycleOwner is destroyed; here they are
     * removed explicitly before the view goes away.
     */
    override fun onDestroyView() {
        viewModel.elements.removeObserver(elementsObserver)
        viewModel.operationResult.removeObserver(finishObserver)
        super.onDestroyView()
    }


    /*Eventos de los adapters*/


    override fun selectObjective(objectiveFilterItem: ExercisesObjectiveFilterItem) {
        // Builds an action carrying the mode, the basic data and the picked item. It navigates
        // only if the current destination defines the matching action, so a repeated tap after
        // navigation has already happened does nothing instead of throwing.
        navController
            .run {
                val action = ExerciseNavigationAction(args.navigation, args.basicData, objectiveFilterItem)
                if (currentDestination?.getAction(R.id.action_to_add_or_replace_exercise_detail) != null) {
                    navigate(action)
                }
            }
    }

    override fun selectActivity(activity: Activity) {
        navController
            .run {
                val action = ActivityNavigationAction(args.navigation, args.basicData, activity)
                if (currentDestination?.getAction(R.id.action_to_add_or_replace_activity_detail) != null) {
                    navigate(action)
                }
            }
    }

    override fun selectSport(sport: Sport) {
        navController
            .run {
                val action = SportNavigationAction(args.navigation, args.basicData, sport)
                if (currentDestination?.getAction(R.id.action_to_add_or_replace_sport_detail) != null) {
                    navigate(action)
                }
            }
    }

    override fun onDismiss() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }

    // Enables the action button only when the current filter has something selected
    override fun onClear() {
        val filterControl = elementsToAddOrReplace.filterExerciseControl
        val elements = elementsToAddOrReplace.elementsSelectedToAddOrReplace
        // With filterType 0, a subFilterId of -1 accepts either activities or sports, 13 needs
        // sports, and any other value such as 0 needs activities; any unlisted type disables the
        // button.
        when (filterControl.filterType) {
            5, 7, 6 -> {
                binding.actionButton.isEnabled = elements.exercisesSelected.isNotEmpty()
            }
            0, 13 -> {
                binding.actionButton.isEnabled = when(filterControl.subFilterId) {
                    -1 -> {
                        elements.activitiesSelected.isNotEmpty() || elements.sportsSelected.isNotEmpty()
                    }
                    13 -> {
                        elements.sportsSelected.isNotEmpty()
                    }
                    else -> {
                        elements.activitiesSelected.isNotEmpty()
                    }
                }
            }
            else -> binding.actionButton.isEnabled = false
        }
        // In replace mode, redraws every activitiesAdapter row after the header at DEFAULT_INDEX.
        // For example, an itemCount of 5 refreshes positions 1 to 4.
        if(args.navigation == 1) {
            activitiesAdapter?.notifyItemRangeChanged(DEFAULT_INDEX + 1, (activitiesAdapter?.itemCount?:0) - 1, null)
        }
    }

    /**
     * Saves the selection in the session (added, or replacing its exercise); operationResult then
     * finishes the screen or offers to try again.
     */
    private val addButtonClickListener = View.OnClickListener {
        // The mode and basic data tell the view model whether to add the selection or to replace
        // the given exercise.
        viewModel.addOrReplace(args.navigation, args.basicData)
    }


    /*ViewModel Observables*/


    private val elementsObserver = Observer<ElementsToAddOrReplace?> {
        // Becomes true when an already attached adapter was refreshed; if it stays false, a new
        // adapter is built and attached.
        var async = false
        activitiesAdapter?.run {
            // Clears the old ExerciseListAdapter rows below the header before the new data is
            // shown.
            notifyItemRangeRemoved(1, itemCount)
        }
        if (it != null) {
            // Because && binds tighter than ||, the last test reads as filterType 0 together with
            // a subFilterId other than -1.
            if (it.filterExerciseControl.filterType == 5
                || it.filterExerciseControl.filterType == 6
                || it.filterExerciseControl.filterType == 7
                || it.filterExerciseControl.filterType == 0 && it.filterExerciseControl.subFilterId != -1) {
                // Drops the stale reference when the recycler shows the other adapter type, so
                // that a fresh ExerciseListAdapter is built.
                if (binding.recyclerAddReplaceExercise.adapter !is ExerciseListAdapter) {
                    activitiesAdapter = null
                }
                try {
                    activitiesAdapter?.run {
                        // The header shows its empty state when the adapter has no content rows.
                        headerViewHolder?.setEmptyState((0==contentCount))
                        headerViewHolder?.refresh()
                        notifyItemRangeInserted(1,itemCount)
                        async = true
                    }
                    if(!async) {
                        activitiesAdapter = ExerciseListAdapter(
                            args.navigation,
                            it,
                            childFragmentManager,
                            this,
                            viewModel.state.filterMode.value
                        )
                        binding.recyclerAddReplaceExercise.adapter = activitiesAdapter
                    }

                } catch (e: NullPointerException) {
                    // A NullPointerException raised while refreshing or building the adapter is
                    // logged to Firebase Analytics instead of crashing. The event is named after
                    // the exception and carries the mode and the emitted elements as JSON.
                    val params = Bundle().apply {
                        putString("ARGUMENTS_NAVIGATION", Gson().toJson(args.navigation))
                        putString("DATA_ELEMENTS_TO_ADD_OR_REPLACE", Gson().toJson(it))

                    }
                    FirebaseAnalytics.getInstance(requireContext()).logEvent(
                        e.toString(),
                        params
                    )

                }
            } else {
                // Uses the same reuse-or-create pattern as the branch above, but the attached
                // adapter is refreshed with a full notifyDataSetChanged.
                if (binding.recyclerAddReplaceExercise.adapter !is FilterSectionAdapter) {
                    exercisesAdapter = null
                }
                exercisesAdapter?.run {
                    headerViewHolder?.setEmptyState(areSportsAndActivitiesEmpty())
                    headerViewHolder?.refresh()
                    notifyDataSetChanged()
                    async = true
                }
                if(!async) {
                    exercisesAdapter = FilterSectionAdapter(
                        args.navigation,
                        it,
                        childFragmentManager,
                        this,
                        viewModel.state.filterMode.value
                    )
                    binding.recyclerAddReplaceExercise.adapter = exercisesAdapter
                }
            }
        } else {
            // A null emission is treated as a failed load.
            Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
        }
        // Runs for every emission, null included, so the loading layout is always hidden and the
        // button state always recomputed.
        onClear()
        showContent(this)
    }

    private val finishObserver = Observer<Boolean?> {
        // true closes the activity, false reveals the content and offers a retry, and null shows
        // the generic error toast.
        it?.let {
            if (it) {
                activity?.finish()
            } else {
                showContent(this)
                CommonHelpers.showTryAgainDialog(requireContext(), childFragmentManager)
            }
        } ?: run {
            showContent(this)
            Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Exercise types clear only the exercise selections, while types 0 and 13 clear the sport and
     * activity selections and store type 0. Only the type is written to filterExerciseControl
     * here, and any other type id is ignored.
     */
    override fun onNoteChanged(filterTypeId:Int, subFilterId: Int, filterNamed: String) {
        if (filterTypeId == 5
            || filterTypeId == 7
            || filterTypeId == 6) {
            elementsToAddOrReplace.filterExerciseControl.filterType = filterTypeId
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.exercisesSelected.clear()
            viewModel.filterExercises(filterTypeId, subFilterId, filterNamed)
        } else if (filterTypeId == 0 || filterTypeId == 13) {
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.clear()
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.clear()
            elementsToAddOrReplace.filterExerciseControl.filterType = 0
            viewModel.filterActivities(subFilterId,filterNamed)
        }
    }

    /**
     * The button bar slides up only when it is not yet visible, so repeated emissions do not
     * replay the animation.
     */
    private fun showContent(fragment: AddOrReplaceExerciseFragment) {
        fragment.binding.loadingLayout.visibility = View.GONE
        if (fragment.binding.recyclerAddReplaceExercise.visibility != View.VISIBLE) {
            fragment.binding.recyclerAddReplaceExercise.showView()
        }
        if (fragment.binding.layoutButtonAddOrReplace.visibility != View.VISIBLE) {
            fragment.binding.layoutButtonAddOrReplace.apply {
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up))
                visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Position of the header row; content rows start right after it.
         */
        const val DEFAULT_INDEX = 0
    }
}
