package com.zalnerix.common.entities.api.healthtest.bloodpressure

/** The member's blood pressure tests and the table of the categories of a reading. */
data class BloodPressureTestData(
    val tests: List<BloodPressureValue> = emptyList(),
    val legend: BloodPressureTable? = null
)

/** One reading: systolic and diastolic pressure (mmHg), pulse and resting heart rate (bpm). */
data class BloodPressureValue(
    val date: String = "",
    val systolic: Int = 0,
    val diastolic: Int = 0,
    val pulse: Int = 0,
    val fcr: Int = 0
)

/** A three-column table: its header texts and one row of texts each. */
data class BloodPressureTable(
    val headers: List<String> = emptyList(),
    val columns: List<BloodPressureTableRow> = emptyList()
)

data class BloodPressureTableRow(val values: List<String> = emptyList())
