package com.zalnerix.common.entities.api.chat.auth

/**
 * Chat auth.
 */
class ChatAuth
