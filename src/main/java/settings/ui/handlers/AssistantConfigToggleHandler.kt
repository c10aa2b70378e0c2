/*
 * Reacts to the assistant toggle by showing the loading frame, then launching the view model's
 * checkAssistantConfig with the new value in viewModelScope, which ties the work to the view
 * model's lifetime.
 */
package settings.ui.handlers

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zalnerix.settings.ui.AssistantConfigFragment
import kotlinx.coroutines.launch

class AssistantConfigToggleHandler(
    private val fragment: AssistantConfigFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        with(fragment) {
            binding.loadingFrame.visibility = View.VISIBLE
            with(viewModel) {
                viewModelScope.launch { checkAssistantConfig(checked) }
            }
        }
    }
}
