/*
 * Builds the header row of a professionals list: the toolbar gets its title, and its back button
 * calls the delegate's onEmpty. A search field is shown only for a long enough list, and each edit
 * in it reaches the delegate's onResult through SearchTextWatcher.
 */
package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CombinedCallback
import app.callbacks.TextCallback
import bindings.HeaderProfessionalForNewChatBinding
import com.Zaltalin.TgApp.R

class ProfessionalsHeaderViewHolder constructor(
    val binding: HeaderProfessionalForNewChatBinding,
    delegate: CombinedCallback,
    countConversations: Int
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is declared above init, so it is already set when the click listener and the watcher
     * read it.
     */
    val delegate: TextCallback = delegate

    init {
        with(binding.toolbarComponent) {
            title = itemView.context.getString(R.string.txt_tab_professionals)
            toolbarBinding.backButton.setOnClickListener {
                // The qualified this picks the holder's delegate, not a member of the toolbar.
                this@ProfessionalsHeaderViewHolder.delegate.onEmpty()
            }
        }
        with(binding.searchComponent) {

            // The search field is only offered once the list is long enough
            if(countConversations >= 5) {
                // The watcher keeps this holder and reads its delegate on every edit.
                val textWatcher = SearchTextWatcher(this@ProfessionalsHeaderViewHolder)
                (input as android.widget.TextView).addTextChangedListener(textWatcher)

                // With 5 or more conversations the field is visible and watched; with 4 it stays
                // GONE and no watcher is attached.
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }

        }
    }

    companion object {
        const val TYPE_HEADER = 0
    }
}
