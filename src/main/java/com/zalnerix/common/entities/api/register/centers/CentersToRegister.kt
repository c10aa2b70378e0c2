package com.zalnerix.common.entities.api.register.centers

/**
 * Centers to register.
 */
class CentersToRegister : ArrayList<CentersToRegisterItem>()
