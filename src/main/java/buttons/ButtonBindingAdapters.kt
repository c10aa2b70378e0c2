package buttons

import com.zalnerix.common.customutils.CustomButton

/** Binding adapters that colour the app's buttons. */
object ButtonBindingAdapters {

    @JvmStatic
    fun bindTintColor(button: CustomButton, color: Int) {
        button.setCustomColor(color)
        button.updateColors()
    }

    @JvmStatic
    fun bindTextColor(button: CustomButton, color: Int) {
        button.setCustomTextColor(color)
        button.updateColors()
    }

    @JvmStatic
    fun setBackgroundColor(button: CustomButton, color: Int) = bindTintColor(button, color)

    @JvmStatic
    fun setTextColor(button: CustomButton, color: Int) = bindTextColor(button, color)
}
