package com.zalnerix.common.entities.api.acciona

/**
 * Acciona validate code.
 */
class AccionaValidateCode
