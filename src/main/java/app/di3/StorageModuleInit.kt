package app.di3

import androidx.appcompat.widget.v_2
import storage.StorageManager
import storage.ScheduleTaskRepository
import storage.CacheStore
import storage.RepositoryStore
import app.polls.repo.PollsRepository
import app.diary.legacy.LegacyDiaryViewModel
import app.diary.legacy.YourAssistantViewModel
import app.diary.legacy.LegacyLastWeightViewModel
import app.diary.legacy.WorkoutResumeViewModel
import app.diary.legacy.YourDiaryViewModel
import app.diary.legacy.LegacyAccessChatDiaryViewModel
import app.diary.legacy.ShopDiaryViewModel
import app.diary.legacy.MainDiaryViewModel
import app.diary.tab.TabDiaryViewModel
import usecase.JointUseCase

// Each definition is registered as a factory in the root scope.
val StorageModuleInit: fy.a_2.() -> Unit = {
    val rootQualifier = iy.a_2.c
    a(dy.a_2(cy.a_2(rootQualifier, StorageManager::class, ContextStoreFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, ScheduleTaskRepository::class, ContextSyncFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, CacheStore::class, ContextCacheFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, RepositoryStore::class, ContextRepositoryFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, PollsRepository::class, ContextAccountFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, LegacyDiaryViewModel::class, EmptyStateFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, YourAssistantViewModel::class, CombinedStateFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, JointUseCase::class, JointFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, LegacyLastWeightViewModel::class, SingleStoreFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, WorkoutResumeViewModel::class, DualDependencyFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, YourDiaryViewModel::class, SingleDependencyFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, LegacyAccessChatDiaryViewModel::class, WrappedDependencyFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, ShopDiaryViewModel::class, QueryDependencyFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, TabDiaryViewModel::class, MultiDependencyViewModelFactory, 2)))
    v_2.m(cy.a_2(rootQualifier, MainDiaryViewModel::class, SeptupleViewModelFactory, 2), this)
}
