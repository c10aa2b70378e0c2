package com.zalnerix.common.entities.api.services

/**
 * Category service dto as the server sends it.
 */
class CategoryServiceDto
