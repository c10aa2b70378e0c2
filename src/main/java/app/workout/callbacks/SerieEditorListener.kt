/*
 * Adds removal, duplication, moving, relabelling and count changes to SerieEditListener. Removal
 * passes no serie, and the count arrives as an Int.
 */
package app.workout.callbacks

import com.zalnerix.common.entities.api.training.series.BraroVia

interface SerieEditorListener : SerieEditListener {
    fun onSerieRemoved()
    fun onSerieDuplicated(serie: BraroVia)
    fun onSerieMoved(serie: BraroVia)
    fun onSerieLabelChanged(label: String)
    fun onSerieCountChanged(series: Int)
}
