/*
 * Declares the application's single Koin module, which maps each repository, preference store and
 * view model type to the way it is built. Named objects of type Function2<Scope, ParametersHolder,
 * T> and inline lambdas work the same as definitions. Both resolve constructor arguments with
 * get() by the expected type, and only when an instance is requested. single keeps one shared
 * instance, factory builds a new one per request, and viewModel keeps the instance in the
 * requesting owner's view model store. A few view models also read caller-supplied values from the
 * ParametersHolder.
 */
package app.di7

import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import login.LoginViewModel

object AppModules {
    // Registration order matters: each definition is added to the module as it is declared
    val module = module {
        // Built on first request, then reused by every later lookup of CustomAppRepository.
        single(definition = CustomAppRepositoryFactory)
        factory(definition = LoginRepositoryFactory)
        factory(definition = SettingsRepositoryFactory)
        factory(definition = CentersRepositoryFactory)
        factory(definition = ResetDataAccessRepositoryFactory)
        factory(definition = ChangePasswordRepositoryFactory)
        factory(definition = QrRepositoryFactory)
        factory(definition = SignUpRepositoryFactory)
        factory(definition = ContextFactory)
        factory(definition = SettingsPreferencesFactory)
        factory(definition = CenterPreferencesFactory)
        factory(definition = TokenListPreferencesFactory)
        factory(definition = AppPreferencesFactory)
        // An inline lambda resolves get() against the same scope the named factory objects
        // receive. Each of its four arguments is matched by type.
        factory { app.repository.AcceptLopdRepository(get(), get(), get(), get()) }
        factory { app.repository.NotificationNoticesSettingsRepository(get(), get(), get(), get()) }
        viewModel(definition = LoginViewModelFactory)
        // LaunchFragment asks for this one with parametersOf(idTgCustom).
        viewModel { params -> LoginViewModel(params.get(), get(), get(), get(), get(), get()) }
        viewModel(definition = ResetAccessViewModelFactory)
        viewModel(definition = CreateNewPasswordViewModelFactory)
        viewModel(definition = RegisterViewModelFactory)
        viewModel(definition = SignUpTermsViewModelFactory)
        viewModel(definition = VerifyViewModelFactory)
        viewModel(definition = SignUpSelectorCenterViewModelFactory)
        viewModel(definition = AccountSelectorViewModelFactory)
        viewModel(definition = SelectorCountryPhoneCodeViewModelFactory)
        viewModel(definition = BraveVanViewModelFactory)
        // bravevan.BraveVanViewModel is a different class from the questionnaires one registered
        // above, so the two bindings do not collide. The requested type picks which one is built.
        viewModel { bravevan.BraveVanViewModel(get(), get()) }
        viewModel(definition = TermsAndConditionsViewModelFactory)
        viewModel { app.recoverdata.RecoverDataViewModel(get(), get()) }
        viewModel { app.signup.AccionaLoginViewModel(get()) }
        viewModel { app.signup.AccionaForgottenPasswordViewModel(get()) }
        // The corporate sign-up: the e-mail check, its code and the form (CorporateNavGraph).
        factory { app.repository.AccionaRepository(get(), get()) }
        viewModel { app.signup.PartnerCheckEmailToSignUpViewModel(get()) }
        // The first two constructor arguments come from the caller's parametersOf, and the third
        // comes from the container.
        viewModel { params -> app.signup.AccionaVerifyCodeToSignUpViewModel(params.get(), params.get(), get()) }
        // params[0] to params[2] are read by position in constructor order, so the caller must
        // supply at least three values.
        viewModel { params -> signup.SignUpViewModel(params[0], params[1], params[2], get(), get()) }
        // The settings hub (injection.SettingsModule waits on the other settings view models).
        factory { app.bascule.BasculeConfigRepository(get()) }
        viewModel { settings.viewmodel.BasculeConfigViewModel(get(), get()) }
        viewModel(definition = injection.RoutinesViewModelFactory)
        factory { app.polls.repo.PollsRepository(get(), get(), get()) }
        viewModel { settings.viewmodel.NotificationNoticesSettingsViewModel(get(), get(), get(), get()) }
        // The settings' personal information, change of password and deletion of the account.
        factory { app.repository.PersonalDataRepository(get(), get(), get(), get()) }
        factory { settings.repository.DeleteAccountRepository(get(), get()) }
        viewModel { settings.viewmodel.PersonalInformationSettingsViewModel(get(), get(), get()) }
        viewModel { settings.viewmodel.DataAccessSettingsViewModel(get(), get()) }
        viewModel { settings.viewmodel.DeleteAccountViewModel(get(), get(), get()) }
        viewModel { settings.viewmodel.AssistantConfigViewModel(get(), get()) }
        viewModel { settings.viewmodel.ChangeLanguageViewModel(get(), get(), get(), get()) }
        viewModel { settings.viewmodel.DataDownloadSettingsViewModel(get(), get(), get()) }
        // The explicit type argument binds this under BaseSettingsViewModel, so callers must
        // request that type rather than a concrete subclass.
        viewModel<app.biometric.BaseSettingsViewModel>(definition = injection.TemplateViewModelFactory)
        viewModel(definition = injection.ObsaLinViewModelFactory)
    }
}
