/*
 * Runs the screen where the member sets a new password. It inflates and tints the layout, masks
 * both fields and attaches two watcher classes built with this fragment, and setButtonEnabled is
 * the public hook for the submit button's state. Submitting shows the loading dialog and passes
 * the first field's text to createNewPassword. The view model answers on two LiveData streams:
 * passwordChanged hides the dialog and opens a success or error result dialog, while
 * navigationEvent moves to terms, home, induction or the two-factor graph. Both observers are
 * attached in onViewCreated and detached in onDestroyView.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.login.binding.CreateNewPasswordBaseBinding
import app.login.binding.CreateNewPasswordBinding
import livedata.LoadingDialog
import navigation.Destination
import login.viewmodel.CreateNewPasswordViewModel
import login.viewmodel.createNewPassword
import org.koin.android.ext.android.inject
import app.dialog.ResultScreenFragment
import watchers.ConfirmPasswordWatcher
import watchers.PasswordWatcher

class CreateNewPasswordFragment : Fragment() {

/**
 * Supplies the color settings, the password request and both LiveData streams this fragment
 * observes.
 */
val viewModel: CreateNewPasswordViewModel by inject()

/**
 * The loading dialog is only created in onViewCreated; until then the safe calls make show and
 * hide do nothing.
 */
private var stepsAdapter: LoadingDialog? = null

/**
 * Typed as the base binding but assigned a CreateNewPasswordBinding in onCreateView; reading this
 * lateinit field before then throws.
 */
lateinit var binding: CreateNewPasswordBaseBinding

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View {
    binding = CreateNewPasswordBinding.inflate(layoutInflater, container, false)
    // The primary color tints the controls, and the button text color is applied separately as
    // text color.
    binding.setTintColor(viewModel.settingsRepository.customAppRepository.getPrimaryColorInt())
    binding.setTextColor(viewModel.settingsRepository.customAppRepository.getButtonTextColorInt())
    return binding.root
}

override fun onDestroyView() {
    // Removal needs the exact observer instances that onViewCreated registered, which is why both
    // are fields.
    viewModel.passwordChanged.removeObserver(resultObserver)
    viewModel.navigationEvent.removeObserver(navigationObserver)
    super.onDestroyView()
}

private val resultObserver = Observer<Boolean> {
    // Closes the loading dialog the submit click opened, for both outcomes.
    stepsAdapter?.hide()

    // true builds the success dialog and false the error dialog; a Boolean allows no third case.
    if (it) {
        val resultData = ResultData()
        resultData.title = getString(R.string.txt_ready)
        resultData.subtitle = getString(R.string.txt_updated_password)
        resultData.text1 = getString(R.string.txt_password_updated_successfully)
        resultData.text2 = getString(R.string.msg_remember_password)

        resultData.type = TypeResultScreen.DOUBLE_TEXT
        resultData.level = LevelResultScreen.SUCCESS
        // One navigator object serves as both the close action and the first button's listener, so
        // dismissing the dialog and pressing the button reach the same handler.
        val onResultClosed = PasswordFlowNavigator(this)
        resultData.closeAction = onResultClosed
        resultData.listener1 = onResultClosed

        ResultScreenFragment().let { resultDialog ->
            resultDialog.resultData = resultData
            // Shown through the child fragment manager, so the dialog belongs to this fragment
            // rather than to the activity.
            resultDialog.show(childFragmentManager, "")
        }
    } else {

        // Same DOUBLE_TEXT layout as the success case, but at ERROR level and with a retry label
        // on the first button.
        val resultData = ResultData()
        resultData.title = getString(R.string.txt_ops)
        resultData.subtitle = getString(R.string.txt_something_didnt_go_well)
        resultData.text1 = getString(R.string.txt_password_not_updated)
        resultData.text2 = getString(R.string.msg_remember_connection_status)
        resultData.textButton1 = getString(R.string.btn_txt_try_again)

        resultData.type = TypeResultScreen.DOUBLE_TEXT
        resultData.level = LevelResultScreen.ERROR

        ResultScreenFragment().let { resultDialog ->
            resultDialog.resultData = resultData
            resultDialog.show(childFragmentManager, "")
        }
    }
}

private lateinit var navController: NavController
/**
 * Each branch checks the action on the current destination first, so a stale or repeated event
 * skips navigate instead of making it throw.
 */
private val navigationObserver = Observer<Destination> { action ->
    when (action) {
        Destination.TERMS_CONDITION -> {
            val args = Bundle()
            // Navigate only when the action is reachable from the current destination
            if (navController.currentDestination?.getAction(R.id.action_new_password_to_terms_conditions) != null) {
                navController.navigate(
                    R.id.action_new_password_to_terms_conditions,
                    args
                )
            }
        }

        Destination.HOME -> {
            val args = Bundle()
            if (navController.currentDestination?.getAction(R.id.action_createNewPasswordFragment_to_homeActivity) != null) {
                navController.navigate(
                    R.id.action_createNewPasswordFragment_to_homeActivity,
                    args
                )
            }
            // Runs after the home branch whether or not the guard let navigate run, so the hosting
            // activity always finishes on HOME.
            activity?.finish()
        }

        Destination.INDUCTION -> {
            val args = Bundle()
            if (navController.currentDestination?.getAction(R.id.action_createNewPasswordFragment_to_inductionForm) != null) {
                navController.navigate(
                    R.id.action_createNewPasswordFragment_to_inductionForm,
                    args
                )
            }
        }

        // The action targets a nested graph, so navigation lands on that graph's own start
        // destination.
        Destination.CONFIG_2FA -> {
            val args = Bundle()
            if (navController.currentDestination?.getAction(R.id.action_createNewPasswordFragment_to_config_2fa_graph) != null) {
                navController.navigate(
                    R.id.action_createNewPasswordFragment_to_config_2fa_graph,
                    args
                )
            }
        }

        else -> {}
    }
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Set first, because the navigation observer registered below reads this lateinit field.
    navController = view.findNavController()
    // Needs the child fragment manager and the primary color; the submit click shows it and
    // resultObserver hides it.
    stepsAdapter = LoadingDialog(childFragmentManager, viewModel.settingsRepository.customAppRepository.getPrimaryColorInt())

    // Both fields display their input as masked characters.
    binding.contentBinding.etPassword.transformationMethod = PasswordTransformationMethod()
    binding.contentBinding.etConfirmPassword.transformationMethod = PasswordTransformationMethod()

    binding.contentBinding.toolbar.toolbarBinding.backButton.setOnClickListener {
        activity?.onBackPressed()
    }

    binding.contentBinding.header.headerDoubleTextBinding.title.text = getString(R.string.txt_you_must)
    binding.contentBinding.header.headerDoubleTextBinding.subtitle.text = getString(R.string.txt_create_new_password)

    // Each watcher is handed this fragment as its reference back to the screen.
    binding.contentBinding.etPassword.addTextChangedListener(PasswordWatcher(this))
    binding.contentBinding.etConfirmPassword.addTextChangedListener(ConfirmPasswordWatcher(this))

    binding.submitButton.setOnClickListener {
        stepsAdapter?.show()
        // Only the first field's text is sent; the confirmation field is not passed.
        viewModel.createNewPassword(binding.contentBinding.etPassword.text.toString())
    }

    // Bound to viewLifecycleOwner, so deliveries stop once the view is destroyed.
    viewModel.passwordChanged.observe(viewLifecycleOwner, resultObserver)
    viewModel.navigationEvent.observe(viewLifecycleOwner, navigationObserver)
}

/**
 * Reads binding, so a call before onCreateView throws; true enables submit and false disables it.
 */
fun setButtonEnabled(enabled: Boolean) {
    binding.submitButton.isEnabled = enabled
}
}
