package com.zalnerix.common.entities.api.customapp

/**
 * Custom member permission.
 */
class CustomMemberPermission
