package tabheader

import ui.header.TypedHeaderListener

/**
 * A tabbed test header's listener in the weighing history's terms: back closes, the settings
 * button opens the scale settings, a tab's index selects the measure.
 */
interface TabHeaderListener : TypedHeaderListener<Int> {
    fun onItemSelected(itemSelected: Any)
    fun onBackClick()
    fun onSettingsClick()

    override fun onClose() = onBackClick()
    override fun onAction() = onSettingsClick()
    override fun onValueChanged(value: Int) = onItemSelected(value)
}
