/*
 * Shows the sessions of one workout routine, identified by the header id passed in navigation
 * args, lets the user open a session's exercises, and lets them assign the routine. Each onStart
 * shows the loader and asks TrainingViewModel for the sessions, and sessionResult fills the list
 * through sessionObserver. The assign button calls completeRoutineObsaLin on WorkoutViewModel,
 * whose confirmDialog and completionState emissions drive the confirm dialog and the final
 * outcome. onViewCreated must set navController and register the observers with the view lifecycle
 * before any of them fires.
 */
package com.zalnerix.training.obsalin.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.compose.ui.platform.UiHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import com.zalnerix.common.entities.uimodel.training.ObsaLinWorkoutInfo
import app.databinding.BaseRoutineListBinding
import app.dialog.ResultScreenFragment
import app.workout.callbacks.ProgressTracker
import app.training.adapter.RoutineSessionAdapter
import obsalin.nav.ActionToObsaLinListExercise
import obsalin.nav.ObsaLinSessionListFragmentArgs
import app.training.viewmodel.TrainingViewModel
import app.training.viewmodel.WorkoutViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObsaLinSessionListFragment : Fragment() {

    private lateinit var binding: BaseRoutineListBinding
    private lateinit var navController: NavController
    private val args: ObsaLinSessionListFragmentArgs by navArgs()

    private val trainingViewModel: TrainingViewModel by viewModel()
    private val workoutViewModel: WorkoutViewModel by viewModel()

    /**
     * On failure, hides the loader, slides the list back in and shows a long error toast, so the
     * user can retry from the list.
     */
    private val completionObserver = Observer<Boolean> { isSuccessful ->
        if (isSuccessful) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
            mFirebaseAnalytics.logEvent("View_Training_Workout02", null)
            // Only leave for the training screen while this list is still the current destination
            if (navController.currentDestination?.id == R.id.self_training_list_sessions) {
                navController.navigate(R.id.nav_to_training, null)
            }
            // The close broadcast and finish run even when the navigation above was skipped
            // because the current destination had changed.
            activity?.sendBroadcast(Intent("com.Zaltalin.TgApp.CLOSE_ROUTINE_ACTIVITY"))
            activity?.finish()
        } else {
            binding.frameLoading.visibility = View.GONE
            AppHelpers.slideIn(binding.recyclerObsaLinContent)
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The loader is hidden on both outcomes; on null only a short toast appears, and the list and
     * assign button stay hidden as onStart left them.
     */
    private val sessionObserver = Observer<RoutineSession?> { routineSession ->
        binding.frameLoading.visibility = View.GONE
        if (routineSession != null) {
            // The tracker's position is used directly as an index into routineSession.sessions, so
            // it must be a valid session index.
            val recyclerAdapter = RoutineSessionAdapter(object : ProgressTracker {
                override fun onProgress(position: Int) {
                    val sessionSelected = routineSession.sessions[position]
                    // Builds the exercise screen argument: the routine header id, an empty string,
                    // a "session N" label from txt_sessions_enumerator, the goal background, and
                    // its URL, falling back to the routine's default image when the session's URL
                    // is null.
                    val actionToObsaLinListExercise = ActionToObsaLinListExercise(
                        ObsaLinWorkoutInfo(
                            args.idWorkoutHeader,
                            "",
                            getString(
                                R.string.txt_sessions_enumerator,
                                sessionSelected.numberSession
                            ),
                            routineSession.imageGoalBackground,
                            routineSession.urlImageGoalBackground
                                ?: workoutViewModel.state.routineInfo.defaultImageUrl,
                            ArrayList<Exercise>().apply {
                                // Exercises keep phase order: warm-up, main, then calm-down, so 2
                                // warm-up, 5 main and 1 calm-down exercises give 8 entries in that
                                // sequence.
                                addAll(sessionSelected.warmUpPart)
                                addAll(sessionSelected.mainPart)
                                addAll(sessionSelected.calmDownPart)
                            }
                        )
                    )
                    // Navigates only if the current destination defines the exercise-list action,
                    // so a tap that arrives after leaving this screen does nothing.
                    val navigateTo = navController.currentDestination
                        ?.getAction(R.id.action_to_self_training_list_exercise)
                    if (navigateTo != null) {
                        navController.navigate(actionToObsaLinListExercise)
                    }
                }

                override fun onReset() {
                    activity?.onBackPressed()
                }
            }, routineSession, workoutViewModel.state.routineInfo.defaultImageUrl)
            binding.recyclerObsaLinContent.adapter = recyclerAdapter
            // The assign button slides up from the bottom as it becomes visible, only once
            // sessions have loaded.
            binding.layoutButtonAssignRoutine.startAnimation(
                AnimationUtils.loadAnimation(binding.layoutButtonAssignRoutine.context, R.anim.anim_bottom_up)
            )
            binding.layoutButtonAssignRoutine.visibility = View.VISIBLE
            AppHelpers.slideIn(binding.recyclerObsaLinContent)
        } else {
            Toast.makeText(
                requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The emitted Boolean is ignored, so every emission opens the confirm dialog.
     */
    private val confirmObserver = Observer<Boolean> {
        UiHelpers.startRoutineDialog(requireActivity(), object : ResultScreenFragment.ActionCallback {
            override fun run() {
                binding.frameLoading.visibility = View.VISIBLE
                binding.recyclerObsaLinContent.visibility = View.GONE
                // Confirming swaps the list for the loader and reloads this routine's sessions by
                // its header id.
                workoutViewModel.loadSessions(args.idWorkoutHeader)
            }
        }).show(parentFragmentManager, "CONFIRM_DIALOG_TAG")
        // 500 ms after the dialog is shown, hides the assign button and slides the list in,
        // whatever the user later chooses.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.layoutButtonAssignRoutine.visibility = View.GONE
            AppHelpers.slideIn(binding.recyclerObsaLinContent)
        }, 500)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Title and state are bound once from workoutViewModel.state.routineInfo when the view is
        // created.
        binding = BaseRoutineListBinding.inflate(layoutInflater).apply {
            dataValue = workoutViewModel.state.routineInfo.title
            stateValue = workoutViewModel.state.routineInfo.state
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Each start resets to the loading state and requests the sessions again, so coming back
        // to this screen reloads the list.
        binding.recyclerObsaLinContent.visibility = View.GONE
        binding.layoutButtonAssignRoutine.visibility = View.GONE
        binding.frameLoading.visibility = View.VISIBLE

        trainingViewModel.loadRoutineSessions(args.idWorkoutHeader)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before the observers are registered, since the session and completion observers both
        // navigate with it.
        navController = view.findNavController()
        trainingViewModel.sessionResult.observe(viewLifecycleOwner, sessionObserver)
        workoutViewModel.completionState.observe(viewLifecycleOwner, completionObserver)
        workoutViewModel.confirmDialog.observe(viewLifecycleOwner, confirmObserver)

        // The click only asks the view model to complete the routine; the dialog or outcome
        // arrives later through the observers above.
        binding.actionButton.setOnClickListener {
            workoutViewModel.completeRoutineObsaLin()
        }
        binding.recyclerObsaLinContent.setHasFixedSize(true)
        binding.recyclerObsaLinContent.layoutManager = LinearLayoutManager(requireContext())
    }
}
