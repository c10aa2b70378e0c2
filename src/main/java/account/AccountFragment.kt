package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.o_2
import app.twofactor.TwoFactorScreen
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.login.Account

class AccountFragment : o_2() {

    /**
     * These are plain fields set only by Factory.newInstance; a fragment recreated by the system
     * starts with both null.
     */
    var account: Account? = null
    var onComplete: ((Account) -> Unit)? = null

    object Factory {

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

    override fun H0(savedInstanceState: Bundle?) {
        super.H0(savedInstanceState)

        val token = account?.token
        // A null account also yields a null token, so this check covers a missing account as well
        // as a blank token or absent callback.
        if (token.isNullOrBlank() || onComplete == null) {
            Toast.makeText(
                e1(), R.string.txt_generic_error_message, Toast.LENGTH_LONG
            ).show()
            i1(false, false)
        }

        m1(R.style.Theme_MyApp)
        // Runs after the style is set; a null account reaches i1 here a second time.
        account ?: i1(false, false)
    }

    override fun I0(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(inflater.context)

        // Local copy so the composable captures a non-null account.
        val accountFlow = account
        if (accountFlow != null) {
            composeView.setContent {
                TwoFactorScreen(
                    account = accountFlow,
                    recoverPassword = { i1(false, false) },
                    onComplete = { accounts ->
                        try {
                            // i1 runs before the callback is invoked.
                            i1(false, false)
                            // first() throws on an empty list; the catch below turns that into the
                            // generic error toast.
                            onComplete?.invoke(accounts.first())
                        } catch (error: Exception) {
                            Toast.makeText(
                                e1(), R.string.txt_generic_error_message, Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                )
            }
        } else {
            i1(false, false)
        }
        return composeView
    }
}
