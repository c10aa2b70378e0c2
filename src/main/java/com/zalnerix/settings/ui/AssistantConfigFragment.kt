/*
 * Shows one switch for the user's onboarding-assistant flag, tinted with the app's primary color
 * and set from the stored user info. Switch changes go to AssistantConfigToggleHandler, which
 * receives this fragment. The outcome returns through the view model's updateResult, whose
 * observer hides the loading frame and then either resyncs the switch from storage or undoes the
 * change and shows an error toast. The binding must exist from onCreateView before onViewCreated
 * or the observer use it.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.Zaltalin.TgApp.R
import settingsbinding.AssistantConfigBinding
import settings.ui.handlers.AssistantConfigToggleHandler
import app.ui.listeners.ViewClickHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.AssistantConfigViewModel

class AssistantConfigFragment : Fragment() {

    internal val viewModel: AssistantConfigViewModel by viewModel()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: AssistantConfigBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AssistantConfigBinding.inflate(layoutInflater)
        binding.color = viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.updateResult.removeObserver(activeOnBoardingObserver)
        super.onDestroyView()
    }

    private val activeOnBoardingObserver = Observer<Boolean> { response ->
        binding.loadingFrame.visibility = View.GONE
        // On success the switch is set from the stored flag, not left where the user moved it, so
        // it matches what was saved.
        if (response) {
            val activeAssistant = viewModel.settingsRepository.getUserInfo().isActiveOnBoarding
            binding.switchAssistant.isChecked = activeAssistant
        } else {
            // Revert the switch to its previous state when the update failed
            binding.switchAssistant.isChecked = !binding.switchAssistant.isChecked
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener(
            ViewClickHandler(27, this)
        )
        viewModel.updateResult.observe(viewLifecycleOwner, activeOnBoardingObserver)

        val activeAssistant = viewModel.settingsRepository.getUserInfo().isActiveOnBoarding
        // Set before the listener is attached, so this initial assignment does not reach the
        // toggle handler.
        binding.switchAssistant.isChecked = activeAssistant
        binding.switchAssistant.setOnCheckedChangeListener(AssistantConfigToggleHandler(this))
    }
}
