package com.zalnerix.common.entities.api.booking

/**
 * Add or update waiting list params as the server sends it.
 */
class AddOrUpdateWaitingListParams
