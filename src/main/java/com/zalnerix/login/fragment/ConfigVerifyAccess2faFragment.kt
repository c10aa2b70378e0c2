/*
 * Hosts the two-factor configuration screen as Compose content inside a fragment and moves the
 * member onward whenever the view model emits a Destination. onCreateView builds a ComposeView
 * whose AuthSettingsScreen takes its colors from the view model's settings repository and has its
 * own NavController, separate from the fragment's. onViewCreated stores the fragment's
 * NavController and then registers actionObserver on the view model's events for the view
 * lifecycle. INDUCTION leads to the induction form and every other value to the home activity, and
 * onDestroyView detaches the observer.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.findNavController
import authsettings.AuthSettingsScreen
import com.Zaltalin.TgApp.R
import navigation.Destination
import org.koin.androidx.viewmodel.ext.android.viewModel
import questionnaires.induction.viewmodel.BraveVanViewModel

class ConfigVerifyAccess2faFragment : Fragment() {

    /**
     * Koin resolves this lazily, scoped to this fragment, so the Compose content and the observer
     * registration share one instance.
     */
    internal val viewModel: BraveVanViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // This controller only moves between screens inside AuthSettingsScreen; leaving
                // the fragment goes through the navController field set in onViewCreated.
                val navHostController = rememberNavController()

                AuthSettingsScreen(
                    navController = navHostController,
                    primaryColor = viewModel.settingsRepository.customAppRepository.getPrimaryColorValue(),
                    secondaryColor = viewModel.settingsRepository.customAppRepository.getButtonTextColorValue(),
                    onBack = { activity?.onBackPressed() },
                    // Once the code is validated, the member goes on where their settings lead.
                    onClose = OnboardingNavigator(this@ConfigVerifyAccess2faFragment)
                )
            }
        }
    }

    /**
     * One instance, created with the fragment, is passed to both observe and removeObserver;
     * removal only matches that same object.
     */
    private val actionObserver = Observer<Destination> { action ->
        when (action) {
            Destination.INDUCTION -> {
                // The field is nullable, but onViewCreated sets it before the observer is
                // registered, so events reach a set controller.
                navController?.let { controller ->
                    val args = Bundle()
                    // Navigate only when the action is reachable from the current destination
                    if (controller.currentDestination?.getAction(R.id.action_to_inductionForm) != null) {
                        controller.navigate(R.id.action_to_inductionForm, args)
                    }
                }
            }

            else -> {
                navController?.let { controller ->
                    val args = Bundle()
                    // The same guard as the induction branch: navigate throws for an action the
                    // current destination lacks, so a repeated or late event is ignored instead.
                    if (controller.currentDestination?.getAction(R.id.action_to_homeActivity) != null) {
                        controller.navigate(R.id.action_to_homeActivity, args)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches here because the observer was bound to the view lifecycle that ends at this
        // point.
        viewModel.events.removeObserver(actionObserver)
    }

    private var navController: NavController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // Registered after navController is set, because LiveData hands its latest value to the
        // observer as soon as it becomes active.
        viewModel.events.observe(viewLifecycleOwner, actionObserver)
    }
}
