/*
 * Shows a two-factor verification screen in a full dialog for a pending account, then passes the
 * first verified account to a callback supplied by the caller. newInstance sets the account and
 * callback fields before the fragment is shown. onCreate checks both fields and dismisses the
 * dialog if either is unusable. onCreateView hosts the Compose screen and passes it that account
 * and the dismiss and completion handlers.
 */
package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.twofactor.TwoFactorScreen
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.login.Account

class AccountFragment : DialogFragment() {

    /**
     * Set only by newInstance and kept as plain fields, not in the arguments bundle, so after the
     * system recreates the fragment both read null and the checks below dismiss it.
     */
    var account: Account? = null
    var onComplete: ((Account) -> Unit)? = null

    companion object Factory {

        fun newInstance(
            temporalAccount: Account,
            onComplete: ((Account) -> Unit)?
        ): AccountFragment {
            return AccountFragment().apply {
                this@apply.account = temporalAccount
                this@apply.onComplete = onComplete
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val token = account?.token
        // A null or blank token, or a missing callback, shows the generic error and dismisses, but
        // execution still continues to setStyle below.
        if (token.isNullOrBlank() || onComplete == null) {
            Toast.makeText(
                requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG
            ).show()
            dismiss()
        }

        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
        account ?: dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(inflater.context)

        val accountFlow = account
        if (accountFlow != null) {
            composeView.setContent {
                TwoFactorScreen(
                    temporalAccount = accountFlow,
                    onBack = { dismiss() },
                    onSuccessAccess = { accounts ->
                        try {
                            dismiss()
                            // The dialog is dismissed before the callback runs; if accounts is
                            // empty, first() throws and the catch turns that into the generic
                            // error toast.
                            onComplete?.invoke(accounts.first())
                        } catch (error: Exception) {
                            Toast.makeText(
                                requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                )
            }
        } else {
            dismiss()
        }
        return composeView
    }
}
