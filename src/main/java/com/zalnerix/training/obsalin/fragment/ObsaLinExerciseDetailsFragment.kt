package com.zalnerix.training.obsalin.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.g1_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.t0_2
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.navigation.Navigation
import kotlinx.coroutines.launch
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.training.series.BraroVia
import app.databinding.FragmentObsaLinContentListBinding
import app.dialog.ConfirmationDialogData
import app.dialog.ConfirmationDialogFragment
import app.workout.callbacks.SerieEditListener
import app.training.adapter.WorkoutDetailsAdapter
import androidx.navigation.NavController
import obsalin.nav.ObsaLinExerciseDetailsFragmentArgs
import app.workout.coroutines2.WorkoutViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObsaLinExerciseDetailsFragment :
    Fragment(),
    SerieEditListener {

    lateinit var binding: FragmentObsaLinContentListBinding
    lateinit var navController: NavController
    val args by navArgs<ObsaLinExerciseDetailsFragmentArgs>()
    val viewModel: WorkoutViewModel by viewModel()
    var playerHost: WorkoutDetailsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentObsaLinContentListBinding.inflate(
            layoutInflater
        ).apply {
            stateValue = viewModel.deps.colors.primaryColorInt()
            dataValue = viewModel.deps.colors.secondaryColorInt()
        }
        return binding.root
    }

    /**
     * Observers are detached and the player released here, so neither outlives the view.
     */
    override fun onDestroyView() {
        viewModel.confirmDialogEventValue.removeObserver(confirmObserver)
        viewModel.isRoutineClosedEventValue.removeObserver(completionObserver)
        playerHost?.headerHolder?.let { it.binding.playerView.releasePlayer() }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing only stops playback and keeps the player, so the video can resume when the
        // fragment returns.
        playerHost?.headerHolder?.let { it.binding.playerView.player.setPlayWhenReady(false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        binding.recyclerObsaLinContent.setHasFixedSize(true)
        binding.recyclerObsaLinContent.layoutManager = LinearLayoutManager(requireContext())
        viewModel.isRoutineClosedEventValue.observe(viewLifecycleOwner, completionObserver)
        viewModel.confirmDialogEventValue.observe(viewLifecycleOwner, confirmObserver)
        binding.actionButton.setOnClickListener {
            // The loading overlay stays visible until one of the observers handles the result;
            // both of them hide it again.
            viewModel.finishWorkout()
            binding.frameLoading.visibility = View.VISIBLE
        }
        binding.frameLoading.visibility = View.GONE
        // Loading runs on the main dispatcher because the fragment itself is passed in as the edit
        // listener.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.loadBraroViaData(
                this@ObsaLinExerciseDetailsFragment,
                args.idWorkout,
                args.originTrainingDay
            )
        }
        t0_2.u(binding.recyclerObsaLinContent)
    }

    val confirmObserver: Observer<Any> = Observer {
        g1_2.m(requireContext(), ConfirmDialogAction(fragment = this)).show(
            parentFragmentManager,
            "CONFIRM_DIALOG_TAG"
        )
        // The overlay is hidden 500 ms after the dialog is shown, not at once.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.frameLoading.visibility = View.GONE
            t0_2.u(binding.recyclerObsaLinContent)
        }, 500L)
    }

    val completionObserver: Observer<Any> = Observer {
        // The event value must be a Boolean, or this cast throws. True means the workout was
        // closed.
        if (it as Boolean) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("View_Training_Workout02", null)
            // Only leave the screen while it is still the current destination
            if (navController.currentDestination?.id == R.id.self_training_exercise_details) {
                navController.navigate(R.id.nav_to_training, null)
            }
            // Ask the routine screen to close as well
            activity?.apply {
                sendBroadcast(Intent("com.Zaltalin.TgApp.CLOSE_ROUTINE_ACTIVITY"))
            }
            // The host activity finishes even when the navigation above was skipped.
            activity?.finish()
        } else {
            // On failure the user stays on this screen with the list restored and a generic error
            // shown.
            binding.frameLoading.visibility = View.GONE
            t0_2.u(binding.recyclerObsaLinContent)
            Toast.makeText(
                context,
                R.string.txt_generic_error_message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onSerieChanged(braroVia: BraroVia) {}
    /**
     * Saving a series is not allowed here, so this only shows a dialog saying it cannot be edited.
     */
    override fun onSerieSaved() {
        val confirmationData = ConfirmationDialogData(
            description = getString(R.string.txt_cannot_edit_unassigned),
            buttonPositiveText = getString(R.string.txt_ok)
        )
        val colorInt = viewModel.deps.colors.primaryColorInt()

        ConfirmationDialogFragment().apply {
            this.confirmationData = confirmationData
            tintColor = colorInt
        }.show(
            this.parentFragmentManager,
            "NOT_EDITABLE_PRESSED_DIALOG"
        )
    }

    /**
     * Cancelling is passed on as a back press to the host activity.
     */
    override fun onSerieCancel() {
        activity?.onBackPressed()
    }
}
