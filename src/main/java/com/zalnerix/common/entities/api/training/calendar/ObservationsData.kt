package com.zalnerix.common.entities.api.training.calendar

/**
 * Observations data.
 */
class ObservationsData
