package com.zalnerix.common.entities.api.profile

/**
 * Save base64request as the server sends it.
 */
class SaveBase64Request
