/*
 * Deletes the user's account. Only users whose signupType is 2 get a working delete button.
 * Everyone else sees a different message, and the delete layout is hidden with its click listener
 * cleared. A tap calls the view model's callRequest and shows a loading frame. The Boolean on
 * requestResult then either sends a sign-off broadcast and navigates away, or restores the layout
 * and shows an error dialog. navController is assigned in onViewCreated before the observer is
 * registered, because the success branch depends on it.
 */
package com.zalnerix.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import settingsbinding.AbstractDeleteAccountBinding
import app.dialog.ResultScreenFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.viewmodel.DeleteAccountViewModel

@Suppress("DEPRECATION")
class DeleteAccountSettingsFragment : Fragment() {

    internal val viewModel: DeleteAccountViewModel by viewModel()
    lateinit var navController: NavController
    /**
     * Runs for each value of requestResult. It reads both binding and navController, so both must
     * be assigned before observe is called.
     */
    private val resultObserver = Observer<Boolean> { isOperationSuccess ->
        binding.loadingFrame.visibility = View.GONE
        if (isOperationSuccess) {
            // The sign-off broadcast is sent before navigation. If context is null the broadcast
            // is skipped, but navigation still runs.
            context?.sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF"))
            // Navigate only when the action is reachable from the current destination
            if (getString(R.string.idTgCustom) == "3011") {
                // The resource string chooses the exit route. When it equals "3011", the login
                // action is used; any other value uses the nav graph action. Either way the bundle
                // is empty.
                val bundle = Bundle()
                // getAction returns null when the current destination does not define this action.
                // In that case navigate is skipped, since navigating with an unknown action id
                // throws.
                if (navController.currentDestination
                        ?.getAction(R.id.action_deleteAccountSettingsFragment_to_acciona_login) != null
                ) {
                    navController.navigate(R.id.action_deleteAccountSettingsFragment_to_acciona_login, bundle)
                }
            } else {
                val bundle = Bundle()
                if (navController.currentDestination
                        ?.getAction(R.id.action_deleteAccountSettingsFragment_to_nav_graph) != null
                ) {
                    navController.navigate(R.id.action_deleteAccountSettingsFragment_to_nav_graph, bundle)
                }
            }
        } else {
            // On failure the delete layout is made visible again so the user can retry. The error
            // dialog is shown under a fixed tag.
            binding.deleteAccountLayout.visibility = View.VISIBLE
            val data = ResultData().apply {
                title = getString(R.string.txt_ops)
                subtitle = getString(R.string.txt_something_didnt_go_well)
                text1 = ""
                text2 = getString(R.string.txt_password_update_error_message_2)
                textButton1 = getString(R.string.btn_txt_try_again)
                type = TypeResultScreen.DOUBLE_TEXT
                level = LevelResultScreen.ERROR
            }
            ResultScreenFragment().apply {
                this.resultData = data
            }.show(parentFragmentManager, "RESULT_DELETE_ERROR")
        }
    }
    lateinit var binding: AbstractDeleteAccountBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractDeleteAccountBinding.inflate(layoutInflater)
        binding.apply {
            buttonState = viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
            buttonLabel = viewModel.settingsRepository.customAppRepository.getButtonTextColorInt()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Same observer instance that onViewCreated registers, held in a field so both calls get one
        // reference; it goes with the view.
        viewModel.requestResult.removeObserver(resultObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.deleteButton.text = getString(R.string.btn_txt_delete_account)
        // Only signupType 2 gets a click listener. For any other value the listener is set to null
        // and the layout hidden, so the delete button does nothing.
        if (viewModel.currentUser().signupType == 2) {
            binding.messageView.text = getString(R.string.txt_delete_account_app_registered_user)
            binding.deleteButton.setOnClickListener {
                viewModel.callRequest()
                binding.loadingFrame.visibility = View.VISIBLE
            }
            binding.deleteAccountLayout.visibility = View.VISIBLE
        } else {
            binding.deleteAccountLayout.visibility = View.GONE
            binding.deleteButton.setOnClickListener(null)
            binding.messageView.text = getString(R.string.txt_delete_account)
        }
        // The success branch reads navController. Assigning it here, ahead of observe, guarantees
        // it is set before the first result is handled.
        navController = Navigation.findNavController(view)
        viewModel.requestResult.observe(viewLifecycleOwner, resultObserver)
    }

    companion object {
        const val requestCode = 0
    }
}
