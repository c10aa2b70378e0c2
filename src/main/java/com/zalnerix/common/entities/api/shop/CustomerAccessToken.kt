package com.zalnerix.common.entities.api.shop

/**
 * Customer access token.
 */
class CustomerAccessToken
