package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.addreplace.adapters.SportActivityAdapter

/** A tap on a sport row of a session's add/replace section ([action] 2): opens the sport at [position]. */
class RestrictiveClickListener(
    private val position: Int,
    private val action: Int,
    private val adapter: RecyclerView.Adapter<*>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 2 && adapter is SportActivityAdapter) {
            adapter.activitiesAndSports.sports.getOrNull(position)?.let(adapter.delegate::selectSport)
        }
    }
}
