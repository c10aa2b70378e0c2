package com.zalnerix.common.entities.api.acciona

/**
 * Acciona sign up response as the server sends it.
 */
class AccionaSignUpResponse
