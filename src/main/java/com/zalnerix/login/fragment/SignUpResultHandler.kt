package com.zalnerix.login.fragment

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.dialog.ResultScreenFragment
import kotlin.UninitializedPropertyAccessException
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Called with the sign-up outcome and the auto-login outcome. Any call where sign-up failed shows
 * the error dialog, whatever the auto-login outcome.
 */
internal class SignUpResultHandler(
    private val composeView: ComposeView,
    private val fragment: SignUpTermsConditionsFragment
) : Lambda<Unit>(2), Function2<Boolean, Boolean, Unit> {
    override fun invoke(signUpSuccess: Boolean, autoLoginSuccess: Boolean) {
        if (signUpSuccess && autoLoginSuccess) {
            // The broadcast is skipped when the view has no context.
            composeView.context?.let { context ->
                val intent = Intent("com.Zaltalin.TgApp.NAV_TO_HOME")
                context.sendBroadcast(intent)
            }
            // navController is not initialized here, so navigation fails
            throw UninitializedPropertyAccessException("lateinit property navController has not been initialized")
        } else if (signUpSuccess && !autoLoginSuccess) {
            composeView.context?.let { context ->
                val intent = Intent("com.Zaltalin.TgApp.NAV_TO_HOME")
                context.sendBroadcast(intent)
            }
            // navController is not initialized here, so navigation fails
            throw UninitializedPropertyAccessException("lateinit property navController has not been initialized")
        } else {
            // Reached only when signUpSuccess is false. The dialog is shown on the parent fragment
            // manager.
            ResultScreenFragment().apply {
                // The four leading strings are positional, so their order must match the
                // ResultData constructor.
                resultData = ResultData(
                    fragment.getString(R.string.txt_ops),
                    fragment.getString(R.string.txt_something_didnt_go_well),
                    fragment.getString(R.string.txt_not_create_account),
                    fragment.getString(R.string.msg_remember_connection_status),
                    textButton1 = fragment.getString(R.string.btn_txt_try_again),
                    type = TypeResultScreen.DOUBLE_TEXT,
                    level = LevelResultScreen.ERROR
                )
                // The tag lets the manager find this dialog again by name.
                show(
                    fragment.parentFragmentManager,
                    "ERROR_SIGN_UP_DIALOG"
                )
            }
        }
    }
}
