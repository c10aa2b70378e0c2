/*
 * Holds the already found views of a row: a header layout with the date text and an arrow image, a
 * guideline and the table container; getRoot hands the outer RelativeLayout to whoever places the
 * row.
 */
package app.binding2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

/** View binding of item_simple_table_test_info: a dated row whose table opens on tap. */
class ItemSimpleTableTestInfoBinding(
    private val rootView: RelativeLayout,
    val guideline: Guideline,
    val arrowTextView: ImageView,
    val contentTable: LinearLayout,
    val headerLayout: ConstraintLayout,
    val dateTextView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
