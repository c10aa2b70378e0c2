/*
 * Pairs a device identifier with its model name as one API value.
 */
package com.zalnerix.common.entities.api

data class DeviceIdentity(
    val deviceId: String,
    val deviceModel: String
)
