package com.zalnerix.common.entities.api.acciona

/**
 * Acciona validate code response as the server sends it.
 */
class AccionaValidateCodeResponse
