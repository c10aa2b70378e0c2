/*
 * Wraps the inflated header layout shown at position 0 of the account list.
 */
package selector

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class HeaderViewHolder(
    view: LinearLayout
) : ViewHolder(view)
