package com.zalnerix.common.entities.api.training.series

/**
 * Update observations serie.
 */
class UpdateObservationsSerie
