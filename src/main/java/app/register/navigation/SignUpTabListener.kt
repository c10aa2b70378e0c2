/*
 * Swaps the child fragment in initViewPager of the given SignUpLoginFragment whenever a tab is
 * selected. Unselecting or reselecting a tab does nothing, so tapping the current tab keeps its
 * fragment.
 */
package app.register.navigation

import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayout
import com.zalnerix.login.fragment.SignUpLoginFragment

/**
 * tabPosition is updated before createTabFragment reads it for the replacement.
 */
class SignUpTabListener(private val fragment: SignUpLoginFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            fragment.tabPosition = it.position
            fragment.childFragmentManager.beginTransaction().replace(R.id.initViewPager, fragment.createTabFragment()).commit()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
