package com.zalnerix.common.entities.api

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

/**
 * Form: a questionnaire's pages as the server sends them.
 */
class Form(
    val id: Int = 0,
    val name: String? = null,
    val pages: ArrayList<FormMapper.FormPage> = arrayListOf()
)
