package com.zalnerix.common.entities.api.booking

/**
 * Avatar image.
 */
class AvatarImage
