package app.scale

import app.options.LoadState
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro

/** Told the outcome of a body-composition weighing. */
interface WeightCallback {
    fun onWeightMeasured(type: LoadState, weightDataPro: WeightDataPro)
}
