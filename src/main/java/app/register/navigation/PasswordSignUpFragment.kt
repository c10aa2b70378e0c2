/*
 * Wires the login layout to LoginViewModelImpl: the button sends the typed e-mail and password,
 * and three LiveData streams answer back with a destination to navigate to, an error to show or an
 * account to confirm in a dialog. Observers are bound to the view's lifecycle, so they stop when
 * the view is destroyed and are added again when it is recreated.
 */
package app.register.navigation

import account.AccountFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.customapp.CustomAppRepository
import app.login.binding.LoginBinding
import app.ui.listeners.ActionClickListener
import com.Zaltalin.TgApp.R
import login.viewmodel.LoginViewModelImpl
import login.viewmodel.loginList
import navigation.Destination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import signup.RecoverPasswordFragment

/**
 * The sign-in tab of SignUpLoginFragment: e-mail and password. The accounts found lead, through
 * LoginViewModelImpl, to the 2FA dialog, the account selector or where the account's state leads.
 */
class PasswordSignUpFragment : RecoverPasswordFragment() {

    private val viewModel: LoginViewModelImpl by viewModel()
    private val customAppRepository: CustomAppRepository by inject()
    private lateinit var binding: LoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginBinding.inflate(inflater, container, false)
        binding.setTintColor(customAppRepository.getPrimaryColorInt())
        binding.setTextColor(customAppRepository.getButtonTextColorInt())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navController comes from RecoverPasswordFragment and is set before the recover-password
        // link gets its listener.
        navController = findNavController()
        view.findViewById<View>(R.id.tv_login_recover_password).setOnClickListener(ActionClickListener(22, this))
        binding.loginButton.setOnClickListener {
            // The message is hidden at each attempt so an older error does not stay on screen.
            binding.messageView.visibility = View.GONE
            // The e-mail is trimmed but the password is sent as typed, spaces included.
            viewModel.loginList(
                binding.usernameInput.text.toString().trim(),
                binding.passwordInput.text.toString()
            )
        }
        // navigationObserver is a property, so the same observer is registered each time the view
        // is created.
        viewModel.navigationEvent.observe(viewLifecycleOwner, navigationObserver)
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.messageView.text = message
            binding.messageView.visibility = View.VISIBLE
        }
        // A pending account opens AccountFragment as a dialog; the account it validates goes back
        // through selectAccount.
        viewModel.pendingAccount.observe(viewLifecycleOwner) { account ->
            AccountFragment.newInstance(account) { accountValidated ->
                viewModel.selectAccount(accountValidated)
            }.show(parentFragmentManager, "VALIDATE_ACCESS_DIALOG")
        }
    }

    /**
     * The when is an expression, so it must cover every Destination; both selectors lead to the
     * same graph.
     */
    private val navigationObserver = Observer<Destination> { destination ->
        findNavController().navigate(
            when (destination) {
                Destination.SELECTOR_CENTER, Destination.SELECTOR_ACCOUNT -> R.id.action_login_to_select_acounts_graph
                Destination.CHANGE_PASSWORD -> R.id.action_login_to_create_new_password_graph
                Destination.TERMS_CONDITION -> R.id.action_login_to_terms_conditions_graph
                Destination.CONFIG_2FA -> R.id.action_to_config_2fa_graph
                Destination.INDUCTION -> R.id.action_to_inductionForm
                Destination.VERIFY_EMAIL -> R.id.action_to_sign_up_verify_email
                Destination.HOME -> R.id.action_to_homeActivity
            }
        )
    }
}
