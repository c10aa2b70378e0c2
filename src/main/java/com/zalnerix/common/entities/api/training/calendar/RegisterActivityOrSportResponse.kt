package com.zalnerix.common.entities.api.training.calendar

/**
 * Register activity or sport response as the server sends it.
 */
class RegisterActivityOrSportResponse
