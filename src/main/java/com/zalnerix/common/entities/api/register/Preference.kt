package com.zalnerix.common.entities.api.register

/**
 * Preference.
 */
class Preference
