/*
 * Shows conversations and professional categories in one RecyclerView, telling them apart by the
 * type of each row. Type 0 inflates a ConversationActiveBinding and keeps it in the holder. Any
 * other row inflates the category layout, whose root is cast to ProfessionalCategoryComponent when
 * bound. Taps become ChatAction values passed to onAction.
 */
package chat.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ConversationActiveBinding
import app.chat.navigation.ChatAction
import com.Zaltalin.TgApp.R
import com.zalnerix.chat.ui.components.ProfessionalCategoryComponent
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

/**
 * The old chat list's rows (rv_main_chat): each conversation (name, last message, date), then
 * each professional category's card. A tap opens the conversation, or the category's staff.
 */
class MyChatAdapter(
    private val rows: List<Any>,
    private val onAction: (ChatAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * conversation is set only for type-0 rows; category rows leave it null.
     */
    class Row(view: View, val conversation: ConversationActiveBinding? = null) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = rows.size

    /**
     * Any row that isn't a ConversationActive gets type 1 and the category layout.
     */
    override fun getItemViewType(position: Int) = if (rows[position] is ConversationActive) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            ConversationActiveBinding.inflate(inflater, parent, false).let { Row(it.root, it) }
        } else {
            Row(inflater.inflate(R.layout.item_professional_category, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is ConversationActive -> {
                // The !! holds because getItemViewType gave this row type 0, so its holder carries
                // the binding.
                val binding = (holder as Row).conversation!!
                binding.nameText.text = row.name
                binding.lastMessageText.text = row.lastMessage
                // Only the first ten characters of the date are shown, and a shorter string is
                // shown whole.
                binding.dateText.text = row.date.take(10)
                // The avatar frame shows only when the conversation has at least one unread
                // message.
                binding.avatarFrame.visibility = if (row.unreadMessages > 0) View.VISIBLE else View.GONE
                // Each bind sets a new listener, replacing the one a recycled holder had from its
                // previous row.
                holder.itemView.setOnClickListener { onAction(ChatAction.OpenConversation(row)) }
            }
            is ProfessionalCategory -> {
                (holder.itemView as ProfessionalCategoryComponent).setData(row)
                holder.itemView.setOnClickListener { onAction(ChatAction.OpenProfessional(row)) }
            }
        }
    }
}
