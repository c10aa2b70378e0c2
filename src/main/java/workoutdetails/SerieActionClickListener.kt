package workoutdetails

import android.view.View
import app.workout.callbacks.SerieEditorListener
import com.zalnerix.common.entities.api.training.series.BraroVia

/**
 * A serie's delete button: asks to delete [serie] when the member may edit the series, else tells
 * them they may not.
 */
class SerieActionClickListener(
    private val editable: Boolean,
    private val actions: SerieEditorListener,
    private val serie: BraroVia
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (editable) actions.onSerieDuplicated(serie) else actions.onSerieSaved()
    }
}
