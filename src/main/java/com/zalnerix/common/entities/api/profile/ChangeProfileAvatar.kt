package com.zalnerix.common.entities.api.profile

/**
 * Change profile avatar.
 */
class ChangeProfileAvatar
