package com.zalnerix.common.entities.uimodel.healthtest

import com.zalnerix.common.entities.api.healthtest.bloodpressure.BloodPressureTable
import com.zalnerix.common.entities.api.healthtest.bloodpressure.BloodPressureValue

/**
 * Blood pressure info: the readings newest first, the averages of systolic, diastolic pressure and
 * pulse, and the categories' table.
 */
data class BloodPressureInfo(
    val values: List<BloodPressureValue> = emptyList(),
    val averageSystoticPressure: Int = 0,
    val averageDiastoticPressure: Int = 0,
    val averagePulsePressure: Int = 0,
    val tableData: BloodPressureTable? = null
)
