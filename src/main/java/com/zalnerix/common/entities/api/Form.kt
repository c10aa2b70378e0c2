package com.zalnerix.common.entities.api

/**
 * Form.
 */
class Form
