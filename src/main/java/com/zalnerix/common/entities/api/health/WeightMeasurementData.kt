package com.zalnerix.common.entities.api.health

/**
 * Weight measurement data.
 */
class WeightMeasurementData
