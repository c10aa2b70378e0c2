/*
 * Default slider label that shows an Int as its plain decimal toString.
 */
package ui.slider

class IntLabel : (Int) -> String {
    override fun invoke(thumb: Int): String {
        return thumb.toString()
    }

    companion object {
        val Instance = IntLabel()
    }
}
