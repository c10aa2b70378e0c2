package com.zalnerix.common.entities.api

/**
 * Personal data.
 */
class PersonalData
