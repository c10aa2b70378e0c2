package com.zalnerix.common.entities.api.home

/**
 * Current weight data: the member's last weighing (kg, fat and muscle mass, body-mass index) and
 * its date.
 */
data class CurrentWeightData(
    val weight: Double = 0.0,
    val massFat: Double = 0.0,
    val massMuscle: Double = 0.0,
    val imc: Double = 0.0,
    val date: String = ""
)
