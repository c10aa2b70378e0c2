/*
 * Shows one day's workout session as a list of exercises and drives editing, deleting, execution
 * saving and the finish flow. On every resume the fragment asks WorkoutViewModel to load the
 * routine for the week and day in its navigation arguments. The view model's LiveData streams then
 * feed observers that rebuild or patch the adapter, hide the loading dialog and act on response
 * codes. Adapter events go through editorListener, which either navigates or opens dialogs whose
 * callbacks launch view model coroutines. Observers are attached in onViewCreated and detached in
 * onDestroyView, and navController and loadingUtil must be set before any callback runs.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import app.addreplace.adapters.WorkoutExerciseAdapter
import databinding.FragmentWorkoutBinding
import app.dialog.SimpleDialogConfirmationData
import app.dialog.ConfirmationDialogFragment2
import app.dialog.ResultScreenFragment
import extensions.showAnimated
import app.workout.callbacks.ExerciseEditorListener
import livedata.LoadingDialog
import app.training.adapters.SessionHeader
import navigation.AddOrReplaceAction
import navigation.WorkoutDetailsAction
import app.navigation4.WorkoutFragmentArgs
import app.navigation4.WorkoutFragmentFinishListener
import exercises.ExerciseTextUtils
import viewmodels.WorkoutViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WorkoutFragment : Fragment() {

    private val args: WorkoutFragmentArgs by navArgs()
    /**
     * Koin builds the view model with the navigation args as a parameter, so args must be readable
     * the first time viewModel is touched.
     */
    private val viewModel: WorkoutViewModel by viewModel { parametersOf(args) }
    private lateinit var navController: NavController
    private lateinit var binding: FragmentWorkoutBinding
    /**
     * Stays null until the first exercises emission creates an adapter, which is why scrollToEnd
     * and the removal observer check it.
     */
    private var adapter: WorkoutExerciseAdapter? = null

    /**
     * Set in onViewCreated; a callback calling show or hide before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingUtil: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not on every resume or view recreation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Training", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The theme colors are stored on the binding, and onViewCreated later reads colorPrimary
        // back from it for the swipe refresh spinner.
        return FragmentWorkoutBinding.inflate(layoutInflater).apply {
            binding = this
            colorPrimary = viewModel.memberSettings.theme.primaryColor()
            colorAccent = viewModel.memberSettings.theme.accentColor()
        }.root
    }

    override fun onDestroyView() {
        // Each observer is a single field instance reused across view recreations. Detaching it
        // here lets the next onViewCreated attach it to the new viewLifecycleOwner, because
        // LiveData rejects one observer bound to two owners.
        viewModel.exercises.removeObserver(exercisesObserver)
        viewModel.responseCode.removeObserver(responseObserver)
        viewModel.exerciseUpdated.removeObserver(exerciseUpdateObserver)
        viewModel.exerciseRemoved.removeObserver(exerciseRemoveObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Hiding the list and reloading on every resume means returning from the add, replace or
        // details screens always shows fresh data; exercisesObserver hides the progress bar when
        // results arrive.
        binding.recyclerWorkout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        val numberWeek = args.numberWeek
        val numberDay = args.numberDay
        viewModel.exercisesCache.clear()
        // Runs on viewModelScope, so the load is not cancelled if the fragment's view goes away
        // first.
        viewModel.viewModelScope.launch { viewModel.loadRoutine(numberWeek, numberDay)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        val linearLayoutManager = LinearLayoutManager(activity)
        with(binding.recyclerWorkout) {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
        }
        // The finish button always reports the session as completed.
        binding.finishButton.setOnClickListener { showSatisfactionDialog(true) }
        viewModel.exercises.observe(viewLifecycleOwner, exercisesObserver)
        viewModel.responseCode.observe(viewLifecycleOwner, responseObserver)
        viewModel.exerciseUpdated.observe(viewLifecycleOwner, exerciseUpdateObserver)
        viewModel.exerciseRemoved.observe(viewLifecycleOwner, exerciseRemoveObserver)
        // Repeats the onResume reload but leaves the list visible; exercisesObserver turns the
        // spinner off.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.exercisesCache.clear()
            viewModel.viewModelScope.launch { viewModel.loadRoutine(args.numberWeek, args.numberDay) }
        }
        binding.swipeRefresh.setColorSchemeColors(binding.colorPrimary)
        loadingUtil = LoadingDialog(childFragmentManager, viewModel.memberSettings.theme.primaryColor())
    }

    /**
     * Every emission builds a brand new adapter, so scroll position resets; single-item changes
     * come through exerciseUpdated and exerciseRemoved instead. editable follows the center
     * permission, while allowEdit and showDetails are fixed to false.
     */
    private val exercisesObserver = Observer<ArrayList<Exercise>> { exercises ->
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        WorkoutExerciseAdapter(
            editable = viewModel.memberSettings.centerInfo().centerPermission.canMemberEditWorkout,
            summary = SessionHeader(
                title = args.title,
                subtitle = args.subtitle,
                objective = args.objective,
                urlWorkout = args.urlWorkout,
                imageUrl = viewModel.routine?.urlImageGoalBackground
            ),
            exercises = exercises,
            actions = editorListener,
            regionalConfig = viewModel.memberSettings.regionalConfig(),
            allowEdit = false,
            showDetails = false,
            colorPrimary = viewModel.memberSettings.theme.primaryColor(),
            colorAccent = viewModel.memberSettings.theme.accentColor(),
            title = viewModel.memberSettings.theme.themeName()
        ).also { adapter = it }.also {
            binding.recyclerWorkout.adapter = it
            binding.recyclerWorkout.showAnimated()
        }
        // The finish row shows only when loading is over and sessions is a non-empty list. A null
        // routine or null sessions yields null, and null == false is false, so the row stays
        // hidden. The 300 ms delay lets the new adapter lay out before scrolling.
        binding.finishLayout.visibility = if (!viewModel.isLoading() && viewModel.routine?.sessions?.isEmpty() == false) {
            val mainLooper = Looper.getMainLooper()
            Handler(mainLooper).postDelayed({ scrollToEnd() }, 300)
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Turns adapter events into dialogs, navigation or view model calls; each method's effect is
     * set by its body below.
     */
    private val editorListener : ExerciseEditorListener = object : ExerciseEditorListener {

        // Shows a one-button notice with the no-permission message and changes nothing else.
        override fun onExerciseOpen() {
            ConfirmationDialogFragment2().apply {
                confirmationData = SimpleDialogConfirmationData(
                    message = this@WorkoutFragment.getString(R.string.txt_not_edit_session_permission), acceptText = this@WorkoutFragment.getString(R.string.txt_ok))
                tintColor = viewModel.memberSettings.theme.primaryColor()
            }.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
        }

        // Uses type 0 and the routine's header id, or -1 if the routine has not loaded. Navigation
        // happens only when the current destination owns the action, which avoids
        // IllegalArgumentException on double taps or when another screen is already on top.
        override fun onExerciseAdded() {
            val action = AddOrReplaceAction(
                type = 0,
                data = AddOrReplaceBasicData(
                    viewModel.routine?.idWorkoutHeader ?: -1,
                    3,
                    args.numberDay,
                    args.numberWeek
                )
            )
            if (navController.currentDestination?.getAction(action.actionId) != null) {
                navController.navigate(action)
            }
        }

        override fun onExerciseCancel() {
            activity?.onBackPressed()
        }

        // The details screen receives the tapped exercise, the workout title, the routine's
        // executions (an empty list when there is no routine) and an empty exercise list.
        override fun onExerciseSelected(exercise: Exercise) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("Evnt_Tab_EntrenoDetalleScreen_Ejercicio", null)
            val action = WorkoutDetailsAction(
                WorkoutDetailsData(
                    exercise = exercise,
                    workoutName = args.title,
                    executions = viewModel.routine?.executions ?: arrayListOf(),
                    exercisesList = arrayListOf()
                )
            )
            // The guard checks the fixed action id, not action.actionId as in the other two
            // navigations.
            if (navController.currentDestination?.getAction(R.id.navigate_to_workout_details) != null) {
                navController.navigate(action)
            }
        }

        // After the user confirms, deleteExercise runs with the loading dialog shown;
        // exerciseRemoveObserver hides it when the result is posted.
        override fun onExerciseFavoriteToggled(exercise: Exercise) {
            ExerciseTextUtils.showConfirmDialog(
                requireContext(), childFragmentManager, object : ResultScreenFragment.ActionCallback {
                    override fun run() { loadingUtil.show()
                        viewModel.viewModelScope.launch { viewModel.deleteExercise(exercise)
                        }
                    }
                })
        }

        // Shows the loading dialog until exerciseUpdateObserver receives the edited exercise or a
        // null error.
        override fun onExerciseEdited(exercise: Exercise) {
            loadingUtil.show()
            viewModel.viewModelScope.launch { viewModel.editExercise(exercise) }
        }

        // The repetitions dialog's result is saved as result + 1, so a result of 0 is stored as 1,
        // along with the exercise's header and detail ids and the week and day.
        override fun onExerciseMoved(exercise: Exercise) {
            val resultCallback = object : ResultScreenFragment.IntCallback {
                override fun onResult(result: Int) { loadingUtil.show()
                    viewModel.viewModelScope.launch {
                        viewModel.saveExecution(
                            exercise.idWorkoutHeader, exercise.idExerciseDetail,
                            result + 1, args.numberWeek, args.numberDay)
                    }
                }
            }
            ExerciseTextUtils.showRepetitionsDialog(requireContext(), childFragmentManager, resultCallback)
        }
        // Uses type 1 and passes the exercise itself, with its own header id, to the
        // add-or-replace screen under the same destination guard.
        override fun onExerciseDeleted(exercise: Exercise) {
            val action = AddOrReplaceAction(
                type = 1,
                data = AddOrReplaceBasicData(
                    exercise.idWorkoutHeader,
                    3,
                    args.numberDay,
                    args.numberWeek,
                    exercise))
            if (navController.currentDestination?.getAction(R.id.action_to_add_or_replace_activity) != null) {
                navController.navigate(action)
            }
        }
    }

    /**
     * Every code first hides the loading dialog. 200 goes back, 400 hides the list behind a
     * success result screen, and any other code finishes the host activity.
     */
    private val responseObserver = Observer<Int> { status ->
        loadingUtil.hide()
        when (status) {
            200 -> { activity?.onBackPressed()
            }
            400 -> { binding.recyclerWorkout.visibility = View.INVISIBLE
                // The same listener handles both the button and closing the screen.
                val finishListener = WorkoutFragmentFinishListener(this@WorkoutFragment)
                ResultScreenFragment().apply {
                    resultData = ResultData().apply {
                        title = this@WorkoutFragment.getString(R.string.txt_congratulations)
                        subtitle = this@WorkoutFragment.getString(R.string.txt_objective_ok)
                        type = TypeResultScreen.DOUBLE_TEXT
                        text1 = this@WorkoutFragment.getString(R.string.txt_finished_routine)
                        // The second line depends on whether the member may assign workouts.
                        text2 = this@WorkoutFragment.getString(if (viewModel.memberSettings.centerInfo().centerPermission.canMemberAssignWorkout)
                            R.string.txt_now_continue else R.string.txt_now_continue_without_permission)
                        level = LevelResultScreen.SUCCESS
                        listener1 = finishListener
                        closeAction = finishListener
                    }
                }.show(childFragmentManager, "")
            }
            else -> { activity?.finish()
            }
        }
    }

    /**
     * The observer is typed Exercise, but the lambda takes Exercise?, so a posted null reaches the
     * error toast. If the adapter is still null, the update is skipped with no toast.
     */
    private val exerciseUpdateObserver = Observer<Exercise> { exercise: Exercise? ->
        loadingUtil.hide()
        exercise?.let {
            adapter?.updateExercise(it)
            // The scroll is scheduled only when no load is running, so a fresh adapter is not
            // scrolled twice.
            if (!viewModel.isLoading()) { val mainLooper = Looper.getMainLooper()
                Handler(mainLooper).postDelayed({ scrollToEnd() }, 300)
            }
        } ?: kotlin.run {
        Toast.makeText(
            context,
            R.string.txt_generic_error_message,
            Toast.LENGTH_SHORT
        ).show()
    }
    }

    private val exerciseRemoveObserver = Observer<Exercise> { exercise: Exercise? ->
        loadingUtil.hide()
        // Both the exercise and an adapter are needed. A valid exercise that arrives before any
        // adapter exists still shows the error toast.
        if (exercise != null && adapter != null) {
            adapter?.removeExercise(exercise)
        } else {
            Toast.makeText(
                context,
                R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    private fun scrollToEnd() {
        // Exits quietly without an adapter. With 5 items it scrolls to position 4; with 0 it does
        // nothing.
        val itemCount = adapter?.itemCount ?: return
        if (itemCount > 0) {
            binding.recyclerWorkout.smoothScrollToPosition(itemCount - 1)
        }
    }

    /**
     * isCompleted is passed unchanged to saveSatisfaction. When the member program is active, the
     * title, subtitle and text change, and pointsWorkoutMember is filled into the text as a format
     * argument.
     */
    fun showSatisfactionDialog(isCompleted: Boolean) {
        ResultScreenFragment().apply {
            resultData = ResultData(
                type = TypeResultScreen.SATISFACTION,
                level = LevelResultScreen.SUCCESS,
                title = if (viewModel.memberSettings.zenvoDex().isActiveWorkoutMemberProgram)
                    this@WorkoutFragment.getString(R.string.txt_congratulations) else this@WorkoutFragment.getString(R.string.txt_almost_done),
                subtitle = if (viewModel.memberSettings.zenvoDex().isActiveWorkoutMemberProgram)
                    this@WorkoutFragment.getString(R.string.txt_your_effort_is_rewarded) else this@WorkoutFragment.getString(R.string.txt_tell_us_to_finish),
                text1 =
                if (viewModel.memberSettings.zenvoDex().isActiveWorkoutMemberProgram) this@WorkoutFragment.getString(
                    R.string.txt_answer_and_earn_points,
                    viewModel.memberSettings.zenvoDex().pointsWorkoutMember) else this@WorkoutFragment.getString(R.string.txt_question_training_finished),
                satisfaction1 = Satisfaction.VERY_DIFFICULT,
                satisfaction3 = Satisfaction.VERY_EASY,
                satisfaction2 = Satisfaction.FINE,
                satisfactionListener = object : ResultScreenFragment.SatisfactionCallback {
                    // The selected option's id is saved with the loading dialog shown; this method
                    // never hides it.
                    override fun onSatisfactionSelected(option: Satisfaction) {
                        loadingUtil.show()
                        viewModel.viewModelScope.launch {
                            viewModel.saveSatisfaction(isCompleted, option.id)
                        }
                    }
                })
        }.show(childFragmentManager, "DIALOG_SATISFACTION_TAG")
    }
}
