/*
 * Sends the full search text to the header holder's delegate after every edit.
 */
package app.holders

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(
    val holder: ProfessionalsHeaderViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Only this callback reports; a null Editable becomes the text "null" through toString.
        holder.delegate.onResult(s.toString())
    }
}
