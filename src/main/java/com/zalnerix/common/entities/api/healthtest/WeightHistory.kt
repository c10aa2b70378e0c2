package com.zalnerix.common.entities.api.healthtest

/**
 * Weight history.
 */
class WeightHistory
