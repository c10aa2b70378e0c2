package com.zalnerix.common.entities.api.authentication2fa

/**
 * Login2farequest as the server sends it.
 */
class Login2FARequest
