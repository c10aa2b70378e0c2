package com.zalnerix.common.entities.api.qr

/**
 * Qr auth access.
 */
class QrAuthAccess
