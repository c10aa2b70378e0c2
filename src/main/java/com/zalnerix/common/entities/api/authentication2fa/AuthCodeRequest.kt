package com.zalnerix.common.entities.api.authentication2fa

/**
 * Auth code request as the server sends it.
 */
class AuthCodeRequest
