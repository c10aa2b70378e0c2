/*
 * A TextView transformation that turns the phone numbers in the shown text into tappable links,
 * leaving the stored text unchanged.
 */
package links

import android.graphics.Rect
import android.text.SpannableString
import android.text.method.TransformationMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

/** Shows a message's phone numbers as links in the given colour. */
class PhoneNumberLinkify(private val color: Int) : TransformationMethod {
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        if (source == null) return null
        // Linkify needs a Spannable, so the source is copied into one.
        val text = SpannableString(source)
        Linkify.addLinks(text, Linkify.PHONE_NUMBERS)
        (view as? TextView)?.setLinkTextColor(color)
        return text
    }

    /**
     * Focus changes need no action.
     */
    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    }
}
