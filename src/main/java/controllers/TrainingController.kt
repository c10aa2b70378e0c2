/*
 * Fills the training-plan card. A loading layout shows until the view model's resumeState emits.
 * The coroutine started in the view's lifecycle scope loads the workout resume from the repository
 * and writes the state itself. The observer then shows the routine view for a loaded resume and
 * the no-plan message for anything else.
 */
package controllers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.diary.legacy.WorkoutResumeViewModel.WorkoutResumeState
import app.ui.bindings.DetailBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import components.DiaryComponentController
import data.Result
import kotlinx.coroutines.launch
import viewmodels.TrainingViewModel

/** The training-plan card: the member's current routine, or that there is none. */
class TrainingController(
    val fragment: Fragment,
    val nav: NavController,
    val viewModel: TrainingViewModel
) : DiaryComponentController {
    override fun type() = DiaryComponentEnum.TRAINING

    override fun visit(binding: DetailBinding) {
        binding.lyVo2HistoryContent.visibility = View.VISIBLE
        binding.include3.getRoot().visibility = View.GONE
        viewModel.resumeState.observe(fragment.viewLifecycleOwner) { state ->
            binding.lyVo2HistoryContent.visibility = View.GONE
            // Any state other than ResumeLoaded, including Error, shows the no-plan message.
            val loaded = state is WorkoutResumeState.ResumeLoaded
            binding.includeVo2.root.visibility = if (loaded) View.VISIBLE else View.GONE
            binding.loadingPast.getRoot().visibility = if (loaded) View.GONE else View.VISIBLE
            binding.loadingPast.tvDiaryItemBasicDiaryTitle.setText(R.string.txt_diary_no_training_plan)
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel.workoutResumeRepository.getWorkoutResume()
            // The lifecycle scope runs on the main thread, so setting the LiveData value directly
            // is allowed here. A Failure result becomes Error.
            viewModel.resumeState.value = if (result is Result.Success) WorkoutResumeState.ResumeLoaded(result.data)
            else WorkoutResumeState.Error
        }
    }
}
