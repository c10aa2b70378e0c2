package com.zalnerix.common.entities.api.chat.auth

/**
 * Chat auth.
 */
class ChatAuth(val identity: String? = null, val token: String? = null)
