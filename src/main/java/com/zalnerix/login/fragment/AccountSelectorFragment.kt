/*
 * Lets the user pick one of the view model's accounts and routes the outcome. A list row tap
 * reaches onAccountSelected, which stores the account and enables the button. The button passes it
 * to the view model, which answers through three LiveData streams: accountSelected opens an
 * account dialog, navigationEvent drives navigation, and loadingEvent shows the loading dialog.
 * The observers are fields, registered in onViewCreated and removed in onDestroyView, and
 * pagerAdapter is hidden after every navigation event.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.login.binding.AccountSelectorBaseBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.login.Account
import account.AccountFragment
import livedata.LoadingDialog
import navigation.Destination
import org.koin.androidx.viewmodel.ext.android.viewModel
import selector.AccountSelectListener
import selector.AccountSelectorAdapter
import login.viewmodel.AccountSelectorViewModel

class AccountSelectorFragment : Fragment(), AccountSelectListener {
    private lateinit var binding: AccountSelectorBaseBinding

    /**
     * Lazy, so it is looked up on first use, after the fragment is in a NavHost, and cached after
     * that.
     */
    private val navController by lazy {
        findNavController()
    }
    val viewModel by viewModel<AccountSelectorViewModel>()
    /**
     * Created once, on first show or hide, with the child fragment manager and the custom primary
     * colour.
     */
    private val pagerAdapter by lazy {
        LoadingDialog(
            childFragmentManager,
            viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
        )
    }

    /**
     * Stays null until a row is picked; a button press sends whatever value it holds, null
     * included.
     */
    var selectedAccount: Account? = null


    // Each destination is only navigated to when the current destination declares its action
    private val onEventObserver: Observer<Destination?> = Observer { event: Destination? ->
        when (event) {
            Destination.TERMS_CONDITION -> {
                val args = Bundle()
                if (navController.currentDestination
                        ?.getAction(R.id.action_selectorAccount_termsConditionsFragment) != null
                ) {
                    navController.navigate(R.id.action_selectorAccount_termsConditionsFragment, args)
                }
            }

            Destination.INDUCTION -> {
                val args = Bundle()
                if (navController.currentDestination
                        ?.getAction(R.id.action_selectorAccount_inductionQuestionnaireFragment) != null
                ) {
                    navController.navigate(R.id.action_selectorAccount_inductionQuestionnaireFragment, args)
                }
            }

            Destination.HOME -> {
                val args = Bundle()
                if (navController.currentDestination
                        ?.getAction(R.id.action_selectorAccount_to_homeActivity) != null
                ) {
                    navController.navigate(R.id.action_selectorAccount_to_homeActivity, args)
                }
                // Finishes the host activity even when the guard skipped navigation.
                activity?.finish()
            }

            Destination.CHANGE_PASSWORD -> {
                val args = Bundle()
                if (navController.currentDestination
                        ?.getAction(R.id.action_selectorAccount_createNewPasswordFragment) != null
                ) {
                    navController.navigate(R.id.action_selectorAccount_createNewPasswordFragment, args)
                }
            }
            Destination.CONFIG_2FA -> {
                val args = Bundle()
                if (navController.currentDestination
                        ?.getAction(R.id.action_to_config_2fa_graph) != null
                ) {
                    navController.navigate(R.id.action_to_config_2fa_graph, args)
                }
            }

            Destination.VERIFY_EMAIL -> {
                val args = Bundle()
                if (navController.currentDestination
                        ?.getAction(R.id.action_to_sign_up_verify_email) != null
                ) {
                    navController.navigate(R.id.action_to_sign_up_verify_email, args)
                }
            }

            else -> {
                // A null or unlisted destination shows a generic error toast instead of
                // navigating.
                Toast.makeText(
                    requireContext(),
                    R.string.txt_generic_error_message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Runs after every branch, the toast included, so each navigation event ends the loading
        // state.
        pagerAdapter.hide()
    }

    private val onAccountSelectedObserver: Observer<Account> = Observer { account ->
        val validateAccessDialog =
            AccountFragment.newInstance(account,
                AccountValidatedHandler(this))
        // Each accountSelected emission shows a new dialog under this tag; AccountValidatedHandler
        // gets this fragment to report back to.
        validateAccessDialog.show(childFragmentManager, "VALIDATE_ACCESS_DIALOG")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding =
            AccountSelectorBaseBinding.inflate(layoutInflater,
                container,
                false)
        binding.setTintColor(viewModel.settingsRepository.customAppRepository.getPrimaryColorInt())
        binding.setTextColor(viewModel.settingsRepository.customAppRepository.getButtonTextColorInt())
        return binding.root
    }

    override fun onDestroyView() {
        // These observers are also bound to viewLifecycleOwner, so this removal happens before the
        // owner reaches DESTROYED.
        viewModel.navigationEvent.removeObserver(onEventObserver)
        viewModel.accountSelected.removeObserver(onAccountSelectedObserver)
        viewModel.loadingEvent.removeObserver(onAccountsChanged)
        super.onDestroyView()
    }

    override fun onAccountSelected(account: Account) {
        selectedAccount = account
        binding.selectorButton.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once per view; an empty list leaves the adapter unset and the list shows nothing.
        viewModel.accounts.let { list ->
            if (list.isNotEmpty()) {
                binding.accountList.adapter =
                    AccountSelectorAdapter(
                        list.toMutableList(),
                        this,
                        viewModel.settingsRepository.customAppRepository.getPrimaryColorInt())
            }
        }

        binding.selectorButton.setOnClickListener {
            viewModel.onAccountSelected(account = selectedAccount)
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner, onEventObserver)
        viewModel.accountSelected.observe(viewLifecycleOwner,
            onAccountSelectedObserver)
        // onAccountsChanged is declared below but is set at construction, so it is already
        // non-null here.
        viewModel.loadingEvent.observe(viewLifecycleOwner, onAccountsChanged)
    }

    /**
     * Shows the loading dialog on each loadingEvent; the navigation observer hides it.
     */
    private val onAccountsChanged = Observer<Unit> {
        pagerAdapter.show()
    }

    companion object {
        const val defaultCode = 0
    }
}
