package com.zalnerix.common.entities.api.settings

/**
 * Check property permission.
 */
class CheckPropertyPermission
