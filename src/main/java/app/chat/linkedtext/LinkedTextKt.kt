/*
 * Shows a string resource in a LinkedTextView, turning annotated ranges into tinted link spans.
 * Each key of links is matched against the values of the Annotation spans in the resource text.
 * Matching ranges get a LinkClickSpan and a ForegroundColorSpan in the given color, and
 * LinkMovementMethod is installed so those spans receive taps. With an empty map, the plain
 * resource text is set instead.
 */
package app.chat.linkedtext

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidViewBinding
import livedata.LinkClickSpan

@Composable
fun LinkedText(
    modifier: Modifier = Modifier,
    color: Color,
    @StringRes stringRes: Int,
    links: Map<String, String>
) {
    // The update block can run again on recomposition. Spans are rebuilt on a fresh
    // SpannableString each time rather than accumulated.
    AndroidViewBinding(LinkedTextBindingInflater, modifier = modifier) {
        this.linkedText.let { linkedText ->
            if (links.isNotEmpty()) {
                val linkColor = color.toArgb()
                linkedText.context.getText(stringRes).let { text ->
                    val string = text as SpannedString
                    val spannable = SpannableString(string)
                    val allAnnotations = string.getSpans(0, string.length, Annotation::class.java)

                    links.onEach { link ->
                        LinkClickSpan(
                            view = linkedText,
                            link = link,
                            linkColor
                        ).also { span ->
                            allAnnotations.find { it.value == link.key }?.let { found ->
                                spannable.setSpan(
                                    span,
                                    string.getSpanStart(found),
                                    string.getSpanEnd(found),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                linkedText.context?.let { context->
                                    spannable.setSpan(
                                        ForegroundColorSpan(linkColor),
                                        string.getSpanStart(found),
                                        string.getSpanEnd(found),
                                        0
                                    )
                                }

                            }
                        }
                    }
                    linkedText.text = spannable
                    linkedText.movementMethod = LinkMovementMethod.getInstance()
                }

            } else {
                linkedText.setText(stringRes)
            }
        }
    }
}
