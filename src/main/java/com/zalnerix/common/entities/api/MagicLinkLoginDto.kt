/*
 * Carries a magic-link login value together with a device id.
 */
package com.zalnerix.common.entities.api

data class MagicLinkLoginDto(
    val value: String,
    val deviceId: String
)
