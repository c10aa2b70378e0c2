/*
 * Action callback that, when run, watches the fragment view model's cancel result and launches the
 * cancel coroutine in that view model's scope.
 */
package app.ui.navigation

import androidx.lifecycle.Observer
import app.dialog.ResultScreenFragment
import app.helpers.CommonHelpers
import app.bravevan.viewmodel.CancelBraveVanCoroutine
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment
import kotlinx.coroutines.launch

class BraveVanCallback(val fragment: BraveVanListFragment) :
    ResultScreenFragment.ActionCallback {
    override fun run() {
        // The observer is bound to the fragment's view lifecycle, so it is dropped when the view
        // is destroyed; each call to run adds another observer.
        fragment.viewModel.cancelLiveData.observe(
            fragment.viewLifecycleOwner,
            Observer<Boolean> { result ->
                if (result) {
                    FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(
                        "Evnt_Btn_InductionSurvey_CancelarAsis", null
                    )
                    // activity is null once the fragment is detached, in which case the back press
                    // is skipped.
                    fragment.activity?.onBackPressed()
                }
            })
        val viewModel = fragment.viewModel
        // Launched in the view model's scope, so the cancel coroutine is bound to the view model
        // rather than to the fragment's view.
        CommonHelpers.viewModelScope(viewModel).launch(block = CancelBraveVanCoroutine(viewModel))
    }
}
