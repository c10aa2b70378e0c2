package com.zalnerix.common.entities.api.qr

/**
 * Qrdata access control.
 */
class QRDataAccessControl
