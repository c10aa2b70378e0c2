package com.zalnerix.common.entities.api.diet

/**
 * Menu diet day.
 */
class MenuDietDay
