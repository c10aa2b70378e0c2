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
import databinding.FragmentCreateNewPasswordBinding
import loading.LoadingDialog
import navigation.Destination
import login.viewmodel.CreateNewPasswordViewModel
import org.koin.android.ext.android.inject
import app.dialog.ResultScreenFragment
import watchers.ConfirmPasswordWatcher
import watchers.PasswordWatcher

class CreateNewPasswordFragment : Fragment() {

private val viewModel: CreateNewPasswordViewModel by inject()

/**
 * Null until onViewCreated, so hide() is skipped if a result arrives before then.
 */
private var stepsAdapter: LoadingDialog? = null

/**
 * Assigned in onCreateView; setButtonEnabled throws UninitializedPropertyAccessException if it is
 * called earlier.
 */
private lateinit var binding: FragmentCreateNewPasswordBinding

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View {
    // attachToParent is false because the fragment manager adds the returned root to the
    // container.
    binding = FragmentCreateNewPasswordBinding.inflate(layoutInflater, container, false)
    binding.setPrimaryColor(viewModel.settingsRepository.helper.primaryColor())
    binding.setSecondaryColor(viewModel.settingsRepository.helper.secondaryColor())
    return binding.root
}

override fun onDestroyView() {
    // Both observers are removed before super so that neither reacts while the view is torn down.
    viewModel.passwordChanged.removeObserver(resultObserver)
    viewModel.navigationEvent.removeObserver(navigationObserver)
    super.onDestroyView()
}

/**
 * The loading dialog is hidden on both outcomes; true shows the success screen, false shows the
 * error screen.
 */
private val resultObserver = Observer<Boolean> {
    stepsAdapter?.hide()

    if (it) {
        val resultData = ResultData()
        resultData.title = getString(R.string.txt_ready)
        resultData.subtitle = getString(R.string.txt_updated_password)
        resultData.text1 = getString(R.string.txt_password_updated_successfully)
        resultData.text2 = getString(R.string.msg_remember_password)

        resultData.type = TypeResultScreen.DOUBLE_TEXT
        resultData.level = LevelResultScreen.SUCCESS
        // One lambda serves both closing the dialog and pressing its button, so either action
        // advances with checkNextStep.
        val onResultClosed = { viewModel.checkNextStep() }
        resultData.closeAction = onResultClosed
        resultData.listener1 = onResultClosed

        ResultScreenFragment().let { resultDialog ->
            resultDialog.resultData = resultData
            resultDialog.show(childFragmentManager, "")
        }
    } else {

        // On failure checkNextStep is not called, so the user stays on this screen.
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

/**
 * Set in onViewCreated; navigationObserver runs only after that, because it is registered there.
 */
private lateinit var navController: NavController
private val navigationObserver = Observer<Destination> { action ->
    when (action) {
        Destination.LEGAL_TERMS -> {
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
            // The activity finishes even when the home action is not reachable from the current
            // destination.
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

        Destination.VERIFY_2FA_SETTINGS -> {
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
    navController = view.findNavController()
    stepsAdapter = LoadingDialog(childFragmentManager, viewModel.settingsRepository.helper.primaryColor())

    // Masks both fields so the typed characters are hidden.
    binding.content.etPassword.transformationMethod = PasswordTransformationMethod()
    binding.content.etConfirmPassword.transformationMethod = PasswordTransformationMethod()

    binding.content.toolbar.toolbarBinding.ivBack.setOnClickListener {
        activity?.onBackPressed()
    }

    binding.content.header.headerDoubleTextBinding.tvFirstLine.text = getString(R.string.txt_you_must)
    binding.content.header.headerDoubleTextBinding.tvSecondLine.text = getString(R.string.txt_create_new_password)

    binding.content.etPassword.addTextChangedListener(PasswordWatcher(this))
    binding.content.etConfirmPassword.addTextChangedListener(ConfirmPasswordWatcher(this))

    binding.btnContinue.setOnClickListener {
        // Only the first field's text is sent; the confirmation field is not read here.
        viewModel.changePassword(binding.content.etPassword.text.toString())
    }

    viewModel.passwordChanged.observe(viewLifecycleOwner, resultObserver)
    viewModel.navigationEvent.observe(viewLifecycleOwner, navigationObserver)
}

fun setButtonEnabled(enabled: Boolean) {
    binding.btnContinue.isEnabled = enabled
}
}
