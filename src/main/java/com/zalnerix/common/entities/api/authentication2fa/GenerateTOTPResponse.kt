package com.zalnerix.common.entities.api.authentication2fa

/**
 * Generate totpresponse as the server sends it.
 */
class GenerateTOTPResponse
