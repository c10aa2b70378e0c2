package com.zalnerix.common.entities.uimodel.obsalin

import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template

/**
 * Obsa lin model: one row per objective with its routine templates.
 */
data class ObsaLinModel(
    val rows: List<Pair<Objective, List<Template>>> = emptyList()
)
