package com.zalnerix.common.entities.api.acciona

import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/**
 * Acciona validate code response as the server sends it: the center of the corporate e-mail when a
 * code is sent, the hash that lets the member sign up once the code is right.
 */
data class AccionaValidateCodeResponse(
    val center: CenterRegisterInfo? = null,
    val hash: String? = null
)
