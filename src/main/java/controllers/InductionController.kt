/*
 * Shows a loading layout until the view model's assistantProgress first emits, then shows the
 * assistant's name and percentage, or hides the content when there is no progress.
 * AssistantDataRequest is started in the view's lifecycle scope to fill that value.
 */
package controllers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.diary.legacy.AssistantDataRequest
import app.ui.bindings.AlternateLinearItemBinding
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import components.DiaryComponentController
import kotlinx.coroutines.launch
import viewmodels.InductionViewModel

/** The induction assistant's card: how far the member is through it. */
class InductionController(
    val fragment: Fragment,
    val nav: NavController,
    val viewModel: InductionViewModel
) : DiaryComponentController {
    override fun type() = DiaryComponentEnum.ASSISTANT

    override fun visit(binding: AlternateLinearItemBinding) {
        binding.layoutLoading.visibility = View.VISIBLE
        viewModel.assistantProgress.observe(fragment.viewLifecycleOwner) { progress ->
            binding.layoutLoading.visibility = View.GONE
            // A null progress hides the content. It does not bring the loading layout back, so the
            // card shows nothing.
            binding.content.getRoot().visibility = if (progress == null) View.GONE else View.VISIBLE
            progress?.let {
                (binding.content.titleView as android.widget.TextView).text = it.name
                // For example, a percentageProgress of 40 is shown as "40%".
                binding.content.scoreText.text = "${it.percentageProgress}%"
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch { AssistantDataRequest(viewModel)() }
    }
}
