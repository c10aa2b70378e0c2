/*
 * Shows the exercises of one workout session as a list under a session header, and reacts to the
 * workout view model's confirmation and completion signals. onCreateView inflates the binding and
 * applies the theme colors. onViewCreated then builds the adapter, hides the loading frame and
 * registers both observers, which onDestroyView removes again. The adapter calls back into this
 * fragment through ExerciseListener to open details, show a not-editable notice or go back. A
 * successful completion leaves the screen and finishes the host activity, while a failure restores
 * the list and shows an error toast.
 */
package com.zalnerix.training.obsalin.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.TaskByTypeRunnable
import androidx.compose.ui.platform.UiHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import com.Zaltalin.TgApp.R
import app.training.adapter.ExerciseListAdapter
import app.databinding.BaseRoutineListBinding
import app.dialog.SimpleDialogConfirmationData
import app.dialog.ConfirmationDialogFragment2
import app.workout.callbacks.ExerciseListener
import app.training.adapters.SessionHeader
import obsalin.nav.ActionToObsaLinListExerciseDetails
import obsalin.nav.ObsaLinExerciseListFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.training.viewmodel.WorkoutViewModel

class ObsaLinExerciseListFragment : Fragment(), ExerciseListener {

    /**
     * Despite its name this holds the navigation arguments; workoutInfo supplies the header, the
     * exercise list and the ids passed on to the details screen.
     */
    val sessionViewModel: ObsaLinExerciseListFragmentArgs by navArgs()
    val workoutViewModel: WorkoutViewModel by viewModel()
    /**
     * Assigned in onCreateView and read before that would throw, so every use sits in
     * onViewCreated or in observers registered there.
     */
    lateinit var binding: BaseRoutineListBinding
    /**
     * Set in onViewCreated before the observers are registered, so resultObserver and
     * onExerciseSelected can use it.
     */
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseRoutineListBinding.inflate(layoutInflater)
        binding.stateValue = workoutViewModel.state.themeConfig.primaryColor
        binding.dataValue = workoutViewModel.state.themeConfig.secondaryColor
        return binding.root
    }

    override fun onDestroyView() {
        workoutViewModel.confirmDialog.removeObserver(confirmDialogObserver)
        workoutViewModel.completionState.removeObserver(resultObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        // The second header field is left empty; only the session name and the two image URLs come
        // from the arguments.
        val headerData = SessionHeader(
            sessionViewModel.workoutInfo.session,
            "",
            sessionViewModel.workoutInfo.urlImage,
            sessionViewModel.workoutInfo.urlImageBackground
        )

        binding.recyclerObsaLinContent.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerObsaLinContent.layoutManager = layoutManager

        val exercises = sessionViewModel.workoutInfo.listExercise

        val exerciseListAdapter =
            ExerciseListAdapter(
                headerData,
                exercises,
                this,
                workoutViewModel.state.regionalConfig,
                workoutViewModel.state.themeConfig.primaryColor,
                workoutViewModel.state.themeConfig.secondaryColor,
                workoutViewModel.state.themeConfig.themeCode
            )
        binding.recyclerObsaLinContent.adapter = exerciseListAdapter
        // The exercises arrive complete in the arguments, so the loading frame is hidden at once
        // without any fetch.
        binding.frameLoading.visibility = View.GONE
        AppHelpers.slideIn(binding.recyclerObsaLinContent)

        workoutViewModel.completionState.observe(viewLifecycleOwner, resultObserver)
        workoutViewModel.confirmDialog.observe(
            viewLifecycleOwner,
            confirmDialogObserver
        )
        binding.actionButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * The emitted value is not read: each emission opens the routine dialog, whose callback wraps
     * this fragment, and then queues a task on the main looper 500 ms later.
     */
    private val confirmDialogObserver = Observer<Boolean> { show ->
        val newFragment = UiHelpers.startRoutineDialog(requireActivity(), ExerciseListCallback(this))
        newFragment.show(childFragmentManager, "CONFIRM_DIALOG_TAG")
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(TaskByTypeRunnable(13, this), 500)
    }

    /**
     * Shows a single-button notice tinted with the theme's primary color instead of opening the
     * exercise.
     */
    override fun onExerciseOpen() {
        val data = SimpleDialogConfirmationData(
            getString(R.string.txt_not_edit_serie_unnasigned),
            acceptText = getString(R.string.txt_ok)
        )
        val tintColor = workoutViewModel.state.themeConfig.primaryColor
        ConfirmationDialogFragment2().apply {
            confirmationData = data
            this.tintColor = tintColor
        }.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    override fun onExerciseCancel() {
        activity?.onBackPressed()
    }

    /**
     * Handles the result observed from the view model
     */
    private val resultObserver = Observer<Boolean> { success ->
        if (success) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent(
                "View_Training_Workout02", null
            )

            // Navigation runs only while the exercise list is still the current destination; the
            // close broadcast and finish below end the routine flow even when it did not navigate.
            navController.run {
                if (currentDestination?.id == R.id.self_training_list_exercise) {
                    navigate(R.id.nav_to_training)
                }
            }
            activity?.sendBroadcast(Intent("com.Zaltalin.TgApp.CLOSE_ROUTINE_ACTIVITY"))
            activity?.finish()
        } else {
            // On failure the loading frame is hidden again and the list slides back in, so the
            // screen stays usable while the toast shows.
            binding.frameLoading.visibility = View.GONE
            AppHelpers.slideIn(binding.recyclerObsaLinContent)
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Open exercise details
     */
    override fun onExerciseSelected(exercise: Exercise) {
        navController.run {
            val action = ActionToObsaLinListExerciseDetails(
                ObsaLinExerciseDetailsInfo(
                    sessionViewModel.workoutInfo.id,
                    sessionViewModel.workoutInfo.session,
                    exercise
                )
            )
            // Navigating only when the current destination owns the details action avoids the
            // exception Navigation throws for an unknown action, for example on a second tap after
            // the screen has already changed.
            if (currentDestination?.getAction(
                    R.id.action_to_self_training_list_exercise_details
                ) != null
            ) {
                navigate(action)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
