package com.zalnerix.common.entities.uimodel.chat

/**
 * Professional for new chat.
 */
class ProfessionalForNewChat
