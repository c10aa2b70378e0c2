package com.zalnerix.common.entities.api.integration

/**
 * The login on a gym machine as the app sends it: the code read from the machine's QR.
 */
class QRMachineRequest(val code: String)
