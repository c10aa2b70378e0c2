package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ReorderableBinding
import app.callbacks.CombinedCallback
import app.callbacks.TextCallback
import com.Zaltalin.TgApp.R

class ProfessionalsHeaderViewHolder constructor(
    val binding: ReorderableBinding,
    delegate: CombinedCallback,
    countConversations: Int
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Holds the combined callback but exposes only its TextCallback side.
     */
    val delegate: TextCallback = delegate

    init {
        with(binding.layoutButtonAssignRoutine) {
            setTitle(itemView.context.getString(R.string.txt_tab_professionals))
            findViewById<View>(R.id.iv_back).setOnClickListener {
                // The qualified this picks the holder's delegate, not a member of the button
                // layout.
                this@ProfessionalsHeaderViewHolder.delegate.onBackClick()
            }
        }
        with(binding.bottomBarButtons) {

            // The search field is only offered once the list is long enough
            if(countConversations >= 5) {
                // The watcher is attached only here, so lists under five never send search text.
                val textWatcher = SearchTextWatcher(this@ProfessionalsHeaderViewHolder)
                // Here this.binding is the bottom bar's own binding, not the holder's.
                this.binding.edtMessageText.addTextChangedListener(textWatcher)

                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }

        }
    }

    companion object {
        const val TYPE_HEADER = 0
    }
}
