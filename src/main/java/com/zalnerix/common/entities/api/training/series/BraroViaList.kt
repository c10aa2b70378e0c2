package com.zalnerix.common.entities.api.training.series

/**
 * Braro via list.
 */
class BraroViaList
