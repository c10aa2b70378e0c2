package app.di3

import androidx.appcompat.widget.v_2
import preferences.AdsPreferences
import app.repository.AdsRepository
import app.diary.legacy.AdsViewModel

// Each definition is registered as a factory in the root scope.
val SessionModuleInit: fy.a_2.() -> Unit = {
    val rootQualifier = iy.a_2.c
    a(dy.a_2(cy.a_2(rootQualifier, AdsPreferences::class, ContextServiceFactory, 2)))
    a(dy.a_2(cy.a_2(rootQualifier, AdsRepository::class, CompositeServiceFactory, 2)))
    v_2.m(cy.a_2(rootQualifier, AdsViewModel::class, PrimaryViewModelFactory, 2), this)
}
