package com.zalnerix.common.entities.api.integration

/**
 * Qrmachine request as the server sends it.
 */
class QRMachineRequest
