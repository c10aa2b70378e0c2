package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.repository.SettingsRepository
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import org.koin.java.KoinJavaComponent

/**
 * The member's questionnaires, each with its state (to fill in, or completed on a date); a tap
 * opens its form, to fill it in or to update the stored answers.
 */
class QuestionnaireListAdapter(
    private val list: StateQuestionnaire,
    private val navController: NavController,
    private val tintColor: Int
) : RecyclerView.Adapter<QuestionnaireListAdapter.Holder>() {

    /** The member's date format and the center's time zone, which a completion date is written in. */
    private val settings: SettingsRepository = KoinJavaComponent.get(SettingsRepository::class.java)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_questionnaire_name)
        val state: TextView = view.findViewById(R.id.tv_questionnaire_state)
        val stateColors = state.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_questionnaire, parent, false)
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.name.text = item.name
        val completedOn = item.completedOn
        if (completedOn.isNullOrEmpty()) {
            holder.state.text = holder.itemView.context.getString(R.string.txt_questionnaire_pending)
            holder.state.setTextColor(tintColor)
        } else {
            holder.state.setTextColor(holder.stateColors)
            holder.state.text = holder.itemView.context.getString(R.string.txt_questionnaire_completed,
                ViewUtilsBase.formatIsoDate(completedOn, settings.getAppDate().date, settings.getTimeZone().timeZoneByIana))
        }
        holder.itemView.setOnClickListener {
            navController.navigate(app.fragments.ActionToQuestionnaireArgs(item))
        }
    }
}
