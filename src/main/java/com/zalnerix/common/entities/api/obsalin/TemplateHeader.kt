package com.zalnerix.common.entities.api.obsalin

/**
 * Template header: one objective with its routine templates, as the server sends them.
 */
data class TemplateHeader(
    val objective: Objective = Objective(),
    val templates: List<Template> = emptyList()
)
