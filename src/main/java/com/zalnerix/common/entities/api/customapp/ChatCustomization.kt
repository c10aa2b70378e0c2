package com.zalnerix.common.entities.api.customapp

/**
 * Chat customization.
 */
class ChatCustomization
