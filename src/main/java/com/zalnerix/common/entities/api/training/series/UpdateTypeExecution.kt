package com.zalnerix.common.entities.api.training.series

/**
 * Update type execution.
 */
class UpdateTypeExecution
