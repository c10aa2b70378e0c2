package switchbinding

import com.zalnerix.common.customutils.CustomCompactSwitch

/** Binding adapters of the compact switch: the colour it is bound to tints it. */
object CompactSwitchBindingAdapter {

    @JvmStatic
    fun setSwitchTint(switch: CustomCompactSwitch, color: Int) = switch.setCustomSwitchColor(color)

    @JvmStatic
    fun bindSwitchState(switch: CustomCompactSwitch, color: Int) = switch.setCustomSwitchColor(color)
}
