/*
 * Hosts the sign-up/login screen: it inflates a header binding tinted with the primary colour,
 * picks a logo from string-resource flags, and selects the tab at tabPosition before attaching a
 * SignUpTabListener. It then puts the child fragment returned by createTabFragment into
 * initViewPager. While the view exists, a broadcast receiver listens for the NAV_TO_HOME action
 * and finishes the host activity. The receiver is registered in onViewCreated and unregistered in
 * onDestroyView.
 */
package com.zalnerix.login.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.customapp.CustomAppRepository
import app.login.binding.HeaderBinding
import app.register.navigation.MagicLinkSignUpFragment
import app.register.navigation.PasswordSignUpFragment
import app.register.navigation.RegisterFragment
import app.register.navigation.SignUpTabListener
import com.Zaltalin.TgApp.R
import org.koin.android.ext.android.inject

class SignUpLoginFragment : Fragment() {

    private lateinit var binding: HeaderBinding
    val sessionViewModel: CustomAppRepository by inject()

    /**
     * A value of 0 picks the sign-up child (magic link or password) in createTabFragment; any
     * other value picks RegisterFragment.
     */
    var tabPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            HeaderBinding.inflate(
                layoutInflater,
                container,
                false
            )

        // selectedTab receives the primary colour as an int, not a tab index.
        binding.selectedTab = sessionViewModel.getPrimaryColorInt()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findNavController()

        // Flags come from string resources. parseBoolean is true only for "true" in any letter
        // case, and the zalnerix flag takes precedence over custom_resource.
        if (java.lang.Boolean.parseBoolean(getString(R.string.app_zalnerix))) {
            binding.logoIcon.setImageResource(R.drawable.ic_icono_zalnerix)
            binding.avatar.visibility = View.GONE
            binding.logoIcon.visibility = View.VISIBLE
        } else if (java.lang.Boolean.parseBoolean(getString(R.string.custom_resource))) {
            binding.logoIcon.setImageResource(R.drawable.ic_custom_resource)
            binding.avatar.visibility = View.GONE
            binding.logoIcon.visibility = View.VISIBLE
        } else {
            // In this fallback branch only the avatar image is set, so avatar and logoIcon keep
            // the visibility the layout gives them.
            binding.avatar.setImageResource(R.drawable.ic_launcher)
        }


        val eventTabs = binding.tabLayout
        // The tab is selected before the listener is added, so SignUpTabListener is not told of
        // this initial selection.
        eventTabs.selectTab(eventTabs.getTabAt(tabPosition), true)
        binding.tabLayout.addOnTabSelectedListener(SignUpTabListener(this))

        // replace drops any child already in initViewPager and puts in a fresh one chosen from the
        // current tabPosition.
        childFragmentManager.beginTransaction()
            .replace(R.id.initViewPager, createTabFragment())
            .commit()

        // This registration is paired with unregisterReceiver in onDestroyView, so the receiver is
        // registered once for each view lifetime.
        activity?.registerReceiver(
            navReceiver, IntentFilter(
                "com.Zaltalin.TgApp.NAV_TO_HOME"
            )
        )
    }

    fun createTabFragment(): Fragment =
        if (tabPosition == 0) {
            // toBoolean gives true only for "true" in any letter case, so any other resource text
            // picks the password form.
            if (getString(R.string.only_magic_link).toBoolean()) {
                MagicLinkSignUpFragment()
            } else {
                PasswordSignUpFragment()
            }
        } else {
            RegisterFragment()
        }


    /**
     * Being inner gives it access to the fragment's activity; the action check ignores any intent
     * with another action.
     */
    private inner class Receiver : BroadcastReceiver() {
        override fun onReceive(c: Context?, i: Intent?) {
            if (i?.action == "com.Zaltalin.TgApp.NAV_TO_HOME") {
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        activity?.unregisterReceiver(navReceiver)
        super.onDestroyView()
    }

    /**
     * A single instance is created when the fragment is built, so the object that is registered is
     * the same one later unregistered.
     */
    private val navReceiver = Receiver()
}
