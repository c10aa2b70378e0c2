/*
 * Reacts to a diet tab being chosen. It logs one analytics event for the training tab or another
 * for the rest tab. It then reloads the diet day for the calendar's selected date and the chosen
 * tab position. Loading runs in GlobalScope on the main dispatcher, so it is not tied to the
 * fragment's lifecycle.
 */
package diet.ui.navigation

import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.diet.viewmodel.MemberDietDayLoader
import com.zalnerix.diet.ui.fragments.DietFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DietTabSelectedListener(val dietFragment: DietFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab 0 is the training day, any other tab is the rest day
        if (tab.position == 0) {
            FirebaseAnalytics.getInstance(dietFragment.requireContext())
                .logEvent("Evnt_Btn_Nutricion_VerDiaEntrenamiento", null)
        } else {
            FirebaseAnalytics.getInstance(dietFragment.requireContext())
                .logEvent("Evnt_Btn_Nutricion_Ver_DiaDescando", null)
        }
        // With no day selected, the event is still logged but nothing is loaded.
        val dateSelected = dietFragment.binding.calendar.getDaySelectedString() ?: return
        GlobalScope.launch(Dispatchers.Main) {
            // Passes the tab position through as is, so tab 0 loads the training day.
            MemberDietDayLoader(dietFragment.viewModel, dateSelected, false, tab.position).load()
        }
    }

    /**
     * Unselect and reselect are ignored, so tapping the current tab again does not reload.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
