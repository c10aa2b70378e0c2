/*
 * Callbacks for cancelling, saving and changing a serie. Only a change passes the BraroVia.
 */
package app.workout.callbacks

import com.zalnerix.common.entities.api.training.series.BraroVia

interface SerieEditListener {
    fun onSerieCancel()
    fun onSerieSaved()
    fun onSerieChanged(serie: BraroVia)
}
