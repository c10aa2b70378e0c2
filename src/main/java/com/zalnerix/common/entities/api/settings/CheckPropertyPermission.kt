package com.zalnerix.common.entities.api.settings

/**
 * A member permission to change: the member, the new value and the property name.
 */
data class CheckPropertyPermission(
    val idUser: Int,
    val value: Boolean,
    val property: String
)
