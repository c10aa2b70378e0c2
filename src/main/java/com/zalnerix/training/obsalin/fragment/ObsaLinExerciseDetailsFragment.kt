/*
 * Shows a routine's content list with a loading overlay and an action button. Pressing the button
 * asks WorkoutViewModel to complete the routine, and completionState answers: success leaves the
 * screen and finishes the activity, while failure restores the list and shows an error toast. A
 * confirmDialog event opens a start-routine dialog instead. Both observers are bound to the view
 * lifecycle and removed in onDestroyView, and the video player in playerHost is paused and
 * released along with the view.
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
import androidx.compose.ui.platform.UiHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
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
import app.databinding.BaseRoutineListBinding
import app.dialog.SimpleDialogConfirmationData
import app.dialog.ConfirmationDialogFragment2
import app.workout.callbacks.SerieEditListener
import app.training.adapter.WorkoutDetailsAdapter
import androidx.navigation.NavController
import obsalin.nav.ObsaLinExerciseDetailsFragmentArgs
import app.training.viewmodel.WorkoutViewModel
import obsalin.nav.loadBraroViaData
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObsaLinExerciseDetailsFragment :
    Fragment(),
    SerieEditListener {

    /**
     * Set in onCreateView, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseRoutineListBinding
    lateinit var navController: NavController
    val args by navArgs<ObsaLinExerciseDetailsFragmentArgs>()
    val viewModel: WorkoutViewModel by viewModel()
    /**
     * Adapter whose header holds the video view; it stays null until assigned, and every player
     * call in this class is skipped while it is null.
     */
    var playerHost: WorkoutDetailsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseRoutineListBinding.inflate(
            layoutInflater
        ).apply {
            stateValue = viewModel.state.themeConfig.primaryColor
            dataValue = viewModel.state.themeConfig.secondaryColor
        }
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.confirmDialog.removeObserver(confirmObserver)
        viewModel.completionState.removeObserver(completionObserver)
        // Releases the header's player when the view goes, so the player does not outlive the
        // layout that shows it.
        playerHost?.headerHolder?.let { it.binding.videoView.releasePlayer() }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // On pause this only stops playback; the player itself is released in onDestroyView.
        playerHost?.headerHolder?.let { it.binding.videoView.player.setPlayWhenReady(false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must be set before the observers below are registered, because completionObserver
        // reads navController.
        navController = Navigation.findNavController(view)
        binding.recyclerObsaLinContent.setHasFixedSize(true)
        binding.recyclerObsaLinContent.layoutManager = LinearLayoutManager(requireContext())
        viewModel.completionState.observe(viewLifecycleOwner, completionObserver)
        viewModel.confirmDialog.observe(viewLifecycleOwner, confirmObserver)
        binding.actionButton.setOnClickListener {
            viewModel.completeRoutineObsaLin()
            // The overlay shown here is hidden again by either branch of completionObserver or by
            // the confirmDialog handler.
            binding.frameLoading.visibility = View.VISIBLE
        }
        binding.frameLoading.visibility = View.GONE
        // Loads the list data for this fragment in a coroutine on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            loadBraroViaData(this@ObsaLinExerciseDetailsFragment)
        }
        AppHelpers.slideIn(binding.recyclerObsaLinContent)
    }

    val confirmObserver: Observer<Any> = Observer {
        UiHelpers.startRoutineDialog(requireActivity(), ExerciseDetailsCallback(fragment = this)).show(
            parentFragmentManager,
            "CONFIRM_DIALOG_TAG"
        )
        // After 500 ms the overlay is removed and the list slides in again, whether or not the
        // dialog has been answered.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.frameLoading.visibility = View.GONE
            AppHelpers.slideIn(binding.recyclerObsaLinContent)
        }, 500L)
    }

    val completionObserver: Observer<Any> = Observer {
        // The emitted value must be a Boolean, and true means the routine was completed.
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
            // The activity is finished only after the navigation and the broadcast, so the close
            // intent is sent first.
            activity?.finish()
        } else {
            binding.frameLoading.visibility = View.GONE
            AppHelpers.slideIn(binding.recyclerObsaLinContent)
            Toast.makeText(
                context,
                R.string.txt_generic_error_message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onSerieChanged(braroVia: BraroVia) {}
    /**
     * Editing a set is refused here: saving only shows a one-button dialog with the cannot-edit
     * message, tinted with the primary color.
     */
    override fun onSerieSaved() {
        val confirmationData = SimpleDialogConfirmationData(
            message = getString(R.string.txt_cannot_edit_unassigned),
            acceptText = getString(R.string.txt_ok)
        )
        val colorInt = viewModel.state.themeConfig.primaryColor

        ConfirmationDialogFragment2().apply {
            this.confirmationData = confirmationData
            tintColor = colorInt
        }.show(
            this.parentFragmentManager,
            "NOT_EDITABLE_PRESSED_DIALOG"
        )
    }

    override fun onSerieCancel() {
        // Cancelling an edit acts as a back press on the hosting activity.
        activity?.onBackPressed()
    }
}
