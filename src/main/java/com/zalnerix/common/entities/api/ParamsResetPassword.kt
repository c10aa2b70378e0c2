package com.zalnerix.common.entities.api

/**
 * Params reset password.
 */
class ParamsResetPassword
