package app.healthtest.viewmodel

import app.chart.ChartData
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData

/** A loaded Cooper history and its chart. */
data class CooperTestState(
    val data: CooperTestData,
    val chartData: ChartData
)
