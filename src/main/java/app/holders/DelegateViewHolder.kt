/*
 * Holds a conversation row binding for a RecyclerView list together with the callback for that
 * row.
 */
package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProfessionalConversationBinding
import app.callbacks.CombinedCallback
import app.callbacks.SizeCallback

class DelegateViewHolder constructor(
    val binding: ProfessionalConversationBinding,
    delegate: CombinedCallback,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the SizeCallback side of the CombinedCallback is exposed.
     */
    val delegate: SizeCallback = delegate
}
