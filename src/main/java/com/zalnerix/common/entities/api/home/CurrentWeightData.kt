package com.zalnerix.common.entities.api.home

/**
 * Current weight data.
 */
class CurrentWeightData
