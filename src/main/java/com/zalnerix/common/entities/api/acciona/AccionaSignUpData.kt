package com.zalnerix.common.entities.api.acciona

/**
 * Acciona sign up data.
 */
class AccionaSignUpData
