package controllers

import androidx.navigation.NavController
import components.DiaryComponentController
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

/** The feed's header card (the assistant bar). */
class HeaderController(val nav: NavController) : DiaryComponentController {
    override fun type() = DiaryComponentEnum.HEADER
}
