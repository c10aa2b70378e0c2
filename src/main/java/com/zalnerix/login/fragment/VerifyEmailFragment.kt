/*
 * Asks the user to verify their email after sign-up and reacts to the view model's results.
 * loadingState feeds verifiedObserver, which shows a success or an error ResultScreenFragment, and
 * emailSent feeds sentObserver, which shows a toast. Every resume after the first launches
 * checkEmail. The resend button and the title tap go to listener objects built from a numeric id
 * and this fragment. A LoadingDialog is created with each view and hidden whenever a verification
 * result arrives.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.login.binding.VerifyEmailBaseBinding
import app.dialog.ResultScreenFragment
import kotlinx.coroutines.launch
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ViewClickHandler
import livedata.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import login.viewmodel.checkEmail
import login.viewmodel.VerifyViewModel
import java.util.concurrent.atomic.AtomicBoolean

class VerifyEmailFragment : Fragment() {
    val viewModel: VerifyViewModel by viewModel()
    private lateinit var binding: VerifyEmailBaseBinding
    internal lateinit var navController: NavController

    /**
     * The flag is held on the fragment rather than its view, so the first-resume skip is used up
     * once per fragment instance, even if the view is rebuilt.
     */
    private val verifyInFlight = AtomicBoolean(true)
    internal var loadingDialog: LoadingDialog? = null

    /**
     * The safe call is needed because loadingDialog stays null until onViewCreated has run.
     */
    private val verifiedObserver = Observer<Boolean> { verified ->
        loadingDialog?.hide()
        if (verified) {
            // One listener serves both the close action and the next button, so either way out of
            // the success screen behaves the same.
            val acceptClick = VerifyEmailCloseListener(this@VerifyEmailFragment)
            val resultData = ResultData(
                title = getString(R.string.txt_perfect),
                subtitle = getString(R.string.txt_verified_email),
                text1 = getString(R.string.txt_verified_email_explain),
                text2 = getString(R.string.txt_verified_email_subexplain),
                textButton1 = getString(R.string.btn_txt_next),
                level = LevelResultScreen.SUCCESS,
                type = TypeResultScreen.DOUBLE_TEXT,
                closeAction = acceptClick,
                listener1 = acceptClick
            )
            ResultScreenFragment().apply {
                this.resultData = resultData
            }.show(childFragmentManager, "VERIFY_EMAIL_DIALOG")
        } else {
            // The error screen sets no closeAction; only the try-again button gets
            // VerifyEmailRetryListener.
            val resultData = ResultData(
                title = getString(R.string.txt_ops),
                subtitle = getString(R.string.txt_not_verify_email),
                text1 = getString(R.string.txt_not_verify_email_explain),
                text2 = getString(R.string.txt_not_verify_email_subexplain),
                level = LevelResultScreen.ERROR,
                type = TypeResultScreen.DOUBLE_TEXT,
                textButton1 = getString(R.string.btn_txt_try_again),
                listener1 = VerifyEmailRetryListener(this@VerifyEmailFragment)
            )
            ResultScreenFragment().apply {
                this.resultData = resultData
            }.show(childFragmentManager, "VERIFY_EMAIL_ERROR_DIALOG")
        }
    }

    /**
     * Reports the resend outcome: true shows the sent toast and false shows the generic error.
     */
    private val sentObserver = Observer<Boolean> { sent ->
        if (sent) {
            Toast.makeText(requireContext(), R.string.txt_email_sent, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        // Both observers are detached before the view goes away, matching the two observe calls
        // made in onViewCreated.
        viewModel.emailSent.removeObserver(sentObserver)
        viewModel.loadingState.removeObserver(verifiedObserver)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = VerifyEmailBaseBinding.inflate(layoutInflater, container, false)
        binding.apply {
            setTintColor(viewModel.settingsRepository.customAppRepository.getPrimaryColorInt())
            setTextColor(viewModel.settingsRepository.customAppRepository.getButtonTextColorInt())
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // El primer onResume no comprueba la verificación; los siguientes sí.
        if (verifyInFlight.get()) {
            verifyInFlight.set(false)
        } else {
            // Launched in viewModelScope, so the check keeps running if the fragment's view is
            // torn down in the meantime.
            viewModel.viewModelScope.launch { viewModel.checkEmail() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        binding.apply {
            toolbar.toolbarBinding.tvTitle.setOnClickListener(ViewClickHandler(23, this@VerifyEmailFragment))
            viewGroup.headerDoubleTextBinding.subtitle.text = getString(R.string.txt_welcome_you)
            // If the profile cannot be read, the name and email fall back to empty strings so the
            // welcome text still formats.
            val userName = try {
                viewModel.settingsRepository.getPersonalData().name
            } catch (e: Exception) {
                ""
            }
            val userEmail = try {
                viewModel.settingsRepository.getPersonalData().email
            } catch (e: Exception) {
                ""
            }
            tvSubtitle.text =
                getString(R.string.txt_thanks_to_register, userName, userEmail)
            tvName.text = getString(R.string.txt_need_verify_email)
            tvEmail.text = getString(R.string.txt_review_spam)
            butResend.setOnClickListener(ActionClickListener(26, this@VerifyEmailFragment))
            // Built with the child fragment manager and the app's primary color; each new view
            // creates a new dialog that replaces the previous one.
            loadingDialog =
                LoadingDialog(
                    childFragmentManager,
                    viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
                )
            // The observers are tied to viewLifecycleOwner and registered after loadingDialog
            // exists, so a value delivered right away can still hide the dialog.
            viewModel.loadingState.observe(viewLifecycleOwner, verifiedObserver)
            viewModel.emailSent.observe(viewLifecycleOwner, sentObserver)
        }
    }
}
