package app.di3

import androidx.appcompat.widget.v_2
import app.polls.repo.PollsRepository
import app.diary.legacy.ProfileAccountViewModel
import app.diary.tab.CustomPollControlViewModel
import app.diary.tab.BasePollExperienceRewardsViewModel

// Each definition is registered as a factory in the root scope.
val ProfileModuleInit: fy.a_2.() -> Unit = {
    val rootQualifier = iy.a_2.c
    a(dy.a_2(cy.a_2(rootQualifier, PollsRepository::class, LegacyAccountFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, ProfileAccountViewModel::class, AccountViewModelFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, CustomPollControlViewModel::class, EmptyViewModelFactory, 2)))
    // Registered under the base type, built as the concrete view model.
    v_2.m(cy.a_2(rootQualifier, BasePollExperienceRewardsViewModel::class, IdleViewModelFactory, 2), this)
}
