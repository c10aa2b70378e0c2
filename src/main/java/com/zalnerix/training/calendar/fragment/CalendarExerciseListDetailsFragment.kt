/*
 * Shows one calendar session's exercises, read-only, from the session passed in navigation
 * arguments, and turns the list adapter's callbacks into navigation, dialogs or view-model
 * requests. onCreateView inflates the themed binding; onViewCreated builds the header and the
 * combined warm-up, main and calm-down list, wires the RecyclerView and subscribes two observers
 * to the view model's deleteResult and cancelResult. Requests sent through the view model show the
 * loading dialog first. The matching observer then hides it and updates the adapter, or shows a
 * generic error toast when the result is null or the adapter is missing. Navigation happens only
 * when the current destination defines the needed action.
 */
package com.zalnerix.training.calendar.fragment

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
import navigation.AddOrReplaceAction
import calendarnav.SessionArgs
import navigation.WorkoutDetailsAction
import app.calendar.viewmodel.CalendarExerciseDetailsViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import exercises.ExerciseTextUtils
import app.dialog.SimpleDialogConfirmationData
import app.dialog.ConfirmationDialogFragment2
import app.dialog.ResultScreenFragment
import app.workout.callbacks.ExerciseEditorListener
import livedata.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.addreplace.adapters.WorkoutExerciseAdapter
import workoutbinding.EditFormKt
import app.training.adapters.SessionHeader

class CalendarExerciseListDetailsFragment : Fragment(), ExerciseEditorListener {

    /**
     * The session, its number and its start and end dates all come from these arguments; the list
     * is built from them rather than loaded.
     */
    private val sessionArgs by navArgs<SessionArgs>()

    private val viewModel: CalendarExerciseDetailsViewModel by viewModel()

    private lateinit var binding: EditFormKt
    private lateinit var navController: NavController
    /**
     * Null until onViewCreated; both observers check it, so a result that arrives without an
     * adapter ends in the error toast instead of an update.
     */
    private var exerciseAdapter: WorkoutExerciseAdapter? = null
    /**
     * Created in onViewCreated, so every show or hide call assumes the view already exists; all
     * request paths share this one dialog.
     */
    private lateinit var loadingUtil: LoadingDialog

    companion object {
        const val UNSET_VALUE = 0
    }

    /**
     * Handles deleteResult: a non-null exercise is removed from the adapter, while null is treated
     * as failure and shows a toast. The loading dialog is hidden in both cases.
     */
    private val replaceExerciseObserver =
        Observer<Exercise?> {
            loadingUtil.hide()

            if (it != null && exerciseAdapter != null) {
                exerciseAdapter?.removeExercise(it)
            } else {
                Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Handles cancelResult the same way, but hands the returned exercise to updateExercise instead
     * of removing it.
     */
    private val addExerciseObserver =
        Observer<Exercise?> {
            loadingUtil.hide()

            if (it != null && exerciseAdapter != null) {
                exerciseAdapter?.updateExercise(it)
            } else {
                Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditFormKt.inflate(layoutInflater, null, false)
        binding.colorPrimary = viewModel.settingsRepository.theme.primaryColor()
        binding.colorAccent = viewModel.settingsRepository.theme.accentColor()
        return binding.root
    }

    /**
     * Both observers are fragment properties, so they outlive the view; they are detached here and
     * attached again in onViewCreated to the new view lifecycle.
     */
    override fun onDestroyView() {
        viewModel.deleteResult.removeObserver(replaceExerciseObserver)
        viewModel.cancelResult.removeObserver(addExerciseObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        loadingUtil = LoadingDialog(childFragmentManager, viewModel.settingsRepository.theme.primaryColor())

        val header = SessionHeader(
            getString(R.string.txt_sessions_enumerator, sessionArgs.session.numberSession),
            getString(R.string.txt_details),
            sessionArgs.startDate,
            sessionArgs.endDate
        )

        val config = viewModel.settingsRepository.getRegionalConfiguration()

        // Parts are appended in warm-up, main, calm-down order, so adapter positions follow it;
        // for example, 2 warm-up, 5 main and 1 calm-down exercises take positions 0-1, 2-6 and 7.
        val exerciseList = arrayListOf<Exercise>().apply {
            addAll(sessionArgs.session.warmUpPart)
            addAll(sessionArgs.session.mainPart)
            addAll(sessionArgs.session.calmDownPart)
        }

        exerciseAdapter = WorkoutExerciseAdapter(
            editable = false,
            summary = header,
            exercises = exerciseList,
            actions = this,
            regionalConfig = config,
            allowEdit = true,
            showDetails = true,
            colorPrimary = viewModel.settingsRepository.theme.primaryColor(),
            colorAccent = viewModel.settingsRepository.theme.accentColor(),
            title = viewModel.settingsRepository.theme.label()
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = exerciseAdapter

        // The data is already in hand, so the loader and error views are hidden, the list is shown
        // at once and refreshing is switched off.
        binding.loaderLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = false

        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.swipeRefreshLayout.setColorSchemeColors(viewModel.settingsRepository.theme.primaryColor())

        // Bound to viewLifecycleOwner, so results are delivered only while the view exists.
        viewModel.deleteResult.observe(viewLifecycleOwner, replaceExerciseObserver)
        viewModel.cancelResult.observe(viewLifecycleOwner, addExerciseObserver)
    }

    override fun onExerciseAdded() {
        val controller = navController
        val data = AddOrReplaceBasicData(
            sessionArgs.session.idWorkoutHeader,
            3,
            sessionArgs.session.numberSessionDay,
            sessionArgs.session.numberSessionWeek
        )
        // Mode 0 with no exercise attached, whereas onExerciseDeleted passes 1 together with the
        // chosen exercise.
        val directions = AddOrReplaceAction(0, data)
        // Only navigate when the current destination knows this action
        if (controller.currentDestination?.getAction(directions.actionId) != null) {
            controller.navigate(directions)
        }
    }

    override fun onExerciseCancel() {
        // Leaves through the activity's back handling; does nothing if the fragment has no
        // activity.
        activity?.onBackPressed()
    }

    override fun onExerciseEdited(exercise: Exercise) {
        // The loading dialog is shown before the view model is asked to validate the edited
        // exercise.
        loadingUtil.show()
        viewModel.requestValidateExercise(exercise)
    }

    override fun onExerciseDeleted(exercise: Exercise) {
        val controller = navController
        // Uses the exercise's own part id and carries the exercise along, so the target screen
        // receives the item that was picked.
        val data = AddOrReplaceBasicData(
            sessionArgs.session.idWorkoutHeader,
            exercise.idPartWorkout,
            sessionArgs.session.numberSessionDay,
            sessionArgs.session.numberSessionWeek,
            exercise
        )
        val directions = AddOrReplaceAction(1, data)
        if (controller.currentDestination?.getAction(R.id.action_to_add_or_replace_activity) != null) {
            controller.navigate(directions)
        }
    }

    override fun onExerciseMoved(exercise: Exercise) {
        ExerciseTextUtils.showRepetitionsDialog(
            requireContext(),
            childFragmentManager,
            object : ResultScreenFragment.IntCallback {
                override fun onResult(result: Int) {
                    // The loading dialog stays up until cancelResult emits and addExerciseObserver
                    // hides it.
                    loadingUtil.show()
                    // The dialog's result is shifted by one before it is sent, so a choice of 0 is
                    // requested as 1.
                    viewModel.requestCancelExercise(
                        exercise,
                        exercise.idWorkoutHeader,
                        result + 1,
                        sessionArgs.session.numberSessionWeek,
                        sessionArgs.session.numberSessionDay
                    )
                }
            }
        )
    }

    override fun onExerciseSelected(exercise: Exercise) {
        val controller = navController
        // Opens the details screen in a non-editable mode with the edit and top-exercise options
        // turned on.
        val action = WorkoutDetailsAction(
            WorkoutDetailsData(
                exercise = exercise,
                title = getString(R.string.txt_details),
                editable = false,
                showEditExercise = true,
                showTopExercise = true
            )
        )

        if (controller.currentDestination?.getAction(R.id.action_to_workout_details) != null) {
            controller.navigate(action)
        }
    }

    override fun onExerciseOpen() {
        val confirmationData = SimpleDialogConfirmationData(
            getString(R.string.txt_not_edit_session_permission),
            acceptText = getString(R.string.txt_ok)
        )
        val dialog = ConfirmationDialogFragment2().apply {
            this.confirmationData = confirmationData
            tintColor = viewModel.settingsRepository.theme.primaryColor()
        }
        // The tag names this dialog within the child fragment manager.
        dialog.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    private fun onRefresh() {}

    override fun onExerciseFavoriteToggled(exercise: Exercise) {
        ExerciseTextUtils.showConfirmDialog(
            requireContext(),
            childFragmentManager,
            object :
                ResultScreenFragment.ActionCallback {
                override fun run() {
                    // Runs only after confirmation; the outcome arrives on deleteResult, where
                    // replaceExerciseObserver hides the loader and drops the exercise from the
                    // list.
                    loadingUtil.show()
                    viewModel.requestDeleteExercise(exercise)
                }
            }
        )
    }
}
