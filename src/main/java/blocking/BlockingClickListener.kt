package blocking

import android.view.View

/** Takes the clicks of an overlay that locks the views below it ([type] names the overlay). */
class BlockingClickListener(private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) = Unit
}
