package com.zalnerix.common.entities.api

/**
 * Change language.
 */
class ChangeLanguage
