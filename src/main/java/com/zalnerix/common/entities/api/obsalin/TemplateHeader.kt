package com.zalnerix.common.entities.api.obsalin

/**
 * Template header.
 */
class TemplateHeader
