/*
 * A hand-written ViewBinding for the language-change layout. inflate builds the view without a
 * parent. Each property looks up its view once, when the binding is constructed. The titles and
 * subtitles setters store a colour int and paint it onto the title or subtitle text straight away.
 */
package settings.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.ui.ToolbarComponent

/** View binding of fragment_change_language: the languages to choose from and Continue. */
class ChangeLanguageBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The declared non-null types make a missing id fail at construction with a
     * NullPointerException.
     */
    val toolbar: ToolbarComponent = rootView.findViewById(R.id.toolbar_component)
    val titleText: TextView = rootView.findViewById(R.id.tv_change_language_title)
    val subtitleText: TextView = rootView.findViewById(R.id.tv_change_language_subtitle)
    val languageList: RecyclerView = rootView.findViewById(R.id.rv_change_language)
    val continueButton: Button = rootView.findViewById(R.id.btn_change_language_continue)
    val progressBar: FrameLayout = rootView.findViewById(R.id.frame_loading)

    /** The title's colour. */
    var titles: Int = 0
        set(value) {
            // The getter returns the stored int; the view changes colour only on assignment, so
            // the layout's own colour stays until then.
            field = value
            titleText.setTextColor(value)
        }

    /** The subtitle's colour. */
    var subtitles: Int = 0
        set(value) {
            field = value
            // Only the subtitle text takes this colour.
            subtitleText.setTextColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * A null parent with attachToRoot false returns the inflated root itself, which getRoot
         * hands back; its layout params come from whatever container it is later added to.
         */
        fun inflate(inflater: LayoutInflater): ChangeLanguageBinding =
            ChangeLanguageBinding(inflater.inflate(R.layout.fragment_change_language, null, false))
    }
}
