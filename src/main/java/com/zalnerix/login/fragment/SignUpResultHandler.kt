/*
 * Reacts to the outcome of sign-up, given whether the account was created and whether the
 * automatic login after it worked. A created account broadcasts a navigate-to-home intent, moves
 * to the e-mail verification destination and finishes the hosting activity. A failed sign-up shows
 * an error result dialog with a retry button instead.
 */
package com.zalnerix.login.fragment

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.dialog.ResultScreenFragment
import androidx.navigation.fragment.findNavController

internal class SignUpResultHandler(
    private val composeView: ComposeView,
    private val fragment: SignUpTermsConditionsFragment
) : (Boolean, Boolean) -> Unit {
    override fun invoke(signUpSuccess: Boolean, autoLoginSuccess: Boolean) {
        // Both created-account branches run the same steps, so the auto-login flag does not change
        // the path and only signUpSuccess chooses between success and error.
        if (signUpSuccess && autoLoginSuccess) {
            composeView.context?.let { context ->
                val intent = Intent("com.Zaltalin.TgApp.NAV_TO_HOME")
                context.sendBroadcast(intent)
            }
            // The new member verifies the e-mail next (VerifyEmailActivity); the steps close.
            fragment.findNavController().navigate(R.id.action_sign_up_terms_conditions_to_verify_email)
            // Finishing comes after navigate, so the verify-email destination is requested before
            // the sign-up steps close; a detached fragment has no activity and skips the finish.
            fragment.activity?.finish()
        } else if (signUpSuccess && !autoLoginSuccess) {
            composeView.context?.let { context ->
                val intent = Intent("com.Zaltalin.TgApp.NAV_TO_HOME")
                context.sendBroadcast(intent)
            }
            // The new member verifies the e-mail next (VerifyEmailActivity); the steps close.
            fragment.findNavController().navigate(R.id.action_sign_up_terms_conditions_to_verify_email)
            fragment.activity?.finish()
        } else {
            // Four strings plus the retry label fill an ERROR-level DOUBLE_TEXT ResultData, and
            // the dialog is shown through the parent fragment manager under the tag
            // ERROR_SIGN_UP_DIALOG.
            ResultScreenFragment().apply {
                resultData = ResultData(
                    fragment.getString(R.string.txt_ops),
                    fragment.getString(R.string.txt_something_didnt_go_well),
                    fragment.getString(R.string.txt_not_create_account),
                    fragment.getString(R.string.msg_remember_connection_status),
                    textButton1 = fragment.getString(R.string.btn_txt_try_again),
                    type = TypeResultScreen.DOUBLE_TEXT,
                    level = LevelResultScreen.ERROR
                )
                show(
                    fragment.parentFragmentManager,
                    "ERROR_SIGN_UP_DIALOG"
                )
            }
        }
    }
}
