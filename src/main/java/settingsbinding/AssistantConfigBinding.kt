/*
 * Hand-written view binding for the assistant settings screen: it looks up the toolbar, the switch
 * and the loading frame once when built, and passes a colour to the switch whenever color is set.
 */
package settingsbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.customutils.CustomCompactSwitch
import com.zalnerix.common.ui.ToolbarComponent

/** View binding of fragment_assistant_config: the switch that turns the assistant on or off. */
class AssistantConfigBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ToolbarComponent = rootView.findViewById(R.id.toolbar_component)
    val switchAssistant: CustomCompactSwitch = rootView.findViewById(R.id.switch_assistant_config)
    val loadingFrame: FrameLayout = rootView.findViewById(R.id.frame_loading)

    /** The center's colour, which the switch takes. */
    var color: Int = 0
        set(value) {
            // The switch is recoloured on each assignment, so the switch takes no colour from this
            // binding until color is set after inflate.
            field = value
            switchAssistant.setCustomSwitchColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): AssistantConfigBinding =
            AssistantConfigBinding(inflater.inflate(R.layout.fragment_assistant_config, null, false))
    }
}
