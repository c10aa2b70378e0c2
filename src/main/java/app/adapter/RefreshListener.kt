package app.adapter

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.workout.viewmodel.SessionsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The pull-to-refresh listener the shrinker merged for several lists; [case] picks the list.
 * 5: the training screen reloads the member's routine sessions.
 */
class RefreshListener(private val case: Int, private val fragment: Fragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (case) {
            5 -> fragment.getViewModel<SessionsViewModel>().updateSessions()
        }
    }
}
