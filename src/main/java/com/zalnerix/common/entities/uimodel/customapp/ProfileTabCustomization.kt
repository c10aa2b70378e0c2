package com.zalnerix.common.entities.uimodel.customapp

/**
 * Profile tab customization.
 */
class ProfileTabCustomization
