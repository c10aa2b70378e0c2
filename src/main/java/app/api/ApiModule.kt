/*
 * Registers the app's network layer with Koin as one module that binds remote API interfaces, the
 * OkHttp client and two interceptors to definitions run on demand. Every binding except Retrofit
 * is a factory, so each get() runs its definition again, while Retrofit is a single shared by all
 * of them. Most APIs come from calling a per-API factory object with the resolving scope and the
 * caller's parameters, and five are built directly from the shared Retrofit. None of these types
 * can be resolved until apiModule is loaded into a Koin context.
 */
package app.api

import booking.api.AssignFavoriteActivitiesService
import booking.api.MapsAndPlacesBookingService
import booking.api.CalendarService
import booking.api.CreateBookingService
import booking.api.DeleteBookingService
import booking.api.FavoriteActivitiesService
import booking.api.JsonBookingService
import booking.api.PostResponseService
import booking.api.ReservationHistoryApi
import booking.api.WaitingListService
import network.auth.AuthApi
import customapp.CustomAppApi
import app.home.api.AssistantProgressService
import app.home.api.CurrentWeightService
import app.home.api.DiaryActivityService
import app.home.api.WorkoutResumeService
import api.BasicValueApi
import api.IcebreakerApi
import api.QRLifefitnessApi
import api.workout.ZenvoDexApi
import notifications.NotificationsApi
import api.profile.avatar.AvatarApi
import api.qr.QrAuthService
import api.qr.QrDynamicService
import app.api.qr.QrApi
import questionnaire.FormApi
import questionnaire.QuestionnaireApi
import api.routine.RoutineApi
import app.network.LanguageApi
import app.network.PropertyPermissionApi
import app.network.ResourceApi
import shop.api.ShopApi
import api.service.AddOrReplaceApi
import api.service.CalendarApi
import api.service.HistoricalSessionsApi
import api.service.SeriesApi
import app.wallet.api.WalletApi
import api.corporate.CorporateApi
import torviren.api.FaceRecognitionApi
import api.workout.WorkoutApi
import torviren.api.SaveBase64Api
import api.AdsApi
import api.account.AcceptLopdApi
import login.CentersApi
import api.account.ChangePasswordApi
import api.CheckNotificationApi
import remote.ContactDetailsCenterApi
import api.account.DataDownloadSettingsApi
import remote.ExternalAppsApi
import remote.HealthGroupPermissionApi
import remote.HealthTestApi
import api.account.LoginApi
import api.account.LogoutApi
import api.PersonalDataApi
import api.RegisterTokenApi
import api.ResetPasswordApi
import app.services.api.ServicesApi
import api.account.SettingsApi
import remote.TaskServiceApi
import login.TemporaryChangePasswordApi
import remote.VirtualApi
import health.SendWeightMeasurementsApi
import health.SyncHealthApi
import api.ChatApi
import api.video.VideoCallApi
import api.video.ScheduledVideoCallApi
import signup.SignUpApi
import induction.InductionAssistantApi
import app.polls.api.PollsApi
import app.api.loyalty.LoyaltyApi
import api.rewards.RewardsApi
import diet.DietApi
import http.AuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import org.koin.dsl.module

/**
 * Because this is an object, apiModule is built once, when ApiModule is first accessed, so every
 * caller that loads it passes the same Module instance to Koin.
 */
object ApiModule {

    /**
     * The module block only records definitions. Their lambdas run later, at resolution time, so
     * an exception thrown while building any API shows up at the get() call that asked for it, not
     * when the module is loaded.
     */
    val apiModule =
        module {

            // This is a factory, so each get<AuthInterceptor>() builds a new interceptor. Two
            // resolutions never share state held inside one.
            factory<AuthInterceptor> {
                // Inside a Koin definition, this is the resolving Scope; it and the parameters are
                // handed to the definition object, as in every binding below.
                ServiceFactory(this, it)
            }
            // A new client comes back from OkHttpClientProvider on every resolution. Code that
            // needs the same client across calls has to keep its own reference rather than calling
            // get() again.
            factory<OkHttpClient> {
                OkHttpClientProvider(this, it)
            }

            factory<HttpLoggingInterceptor> {
                HttpLoggingInterceptorFactory(this, it)
            }

            // This is the only single in the module, so one Retrofit is built lazily on the first
            // get() and then shared by every Api below that resolves it. Whatever RetrofitProvider
            // sets up at that first resolution stays fixed for the lifetime of the Koin context.
            single<Retrofit> {
                // After the first resolution Koin returns the cached instance without running this
                // lambda, so parameters passed to later get<Retrofit>() calls are never seen by
                // RetrofitProvider.
                RetrofitProvider(this, it)
            }

            // Koin keys each definition by its declared type plus optional qualifier, and the
            // types bound in this module are all different. A second unqualified definition for
            // any of them would collide with the one here.
            factory<LoginApi> {
                // Each factory object gets the same pair: the scope it can resolve its own
                // dependencies from, and the ParametersHolder, which is empty when the caller
                // passed no parameters.
                LoginApiFactory(this, it)
            }

            factory<SettingsApi> {
                SettingsApiFactory(this, it)
            }

            factory<CentersApi> {
                CentersApiFactory(this, it)
            }

            factory<ResetPasswordApi> {
                ResetPasswordApiFactory(this, it)
            }

            factory<TemporaryChangePasswordApi> {
                TemporaryPasswordApiFactory(this, it)
            }

            // This binding, like CalendarService, MapsAndPlacesBookingService, AvatarApi and
            // CorporateApi, calls Retrofit.create on the shared single instead of going through a
            // factory object. Each resolution creates a fresh proxy for the interface, while the
            // Retrofit behind it is always the same one.
            factory<AcceptLopdApi> {
                val retrofit: Retrofit = get()
                // Retrofit.create only accepts interfaces, so if AcceptLopdApi stopped being one,
                // this get() would throw.
                retrofit.create(AcceptLopdApi::class.java)
            }

            factory<PersonalDataApi> {
                PersonalDataApiFactory(this, it)
            }

            factory<ChangePasswordApi> {
                ChangePasswordApiFactory(this, it)
            }

            factory<CheckNotificationApi> {
                CheckNotificationApiFactory(this, it)
            }


            factory<DataDownloadSettingsApi> {
                DataDownloadSettingsApiFactory(this, it)
            }

            factory<LanguageApi> {
                // The object bound is whatever ChangeLanguageApiFactory yields. Callers ask for
                // LanguageApi, so only the declared type decides which binding they reach.
                ChangeLanguageApiFactory(this, it)
            }

            factory<LogoutApi> {
                LogoutApiFactory(this, it)
            }

            factory<AssistantProgressService> {
                AssistantProgressDataApiFactory(this, it)
            }

            factory<DiaryActivityService> {
                // DiaryActivityService callers receive GetScheduleTaskApiFactory's product. As
                // everywhere here, the factory's name plays no part in resolution.
                GetScheduleTaskApiFactory(this, it)
            }

            factory<WorkoutResumeService> {
                WorkoutResumeApiFactory(this, it)
            }

            factory<CurrentWeightService> {
                CurrentWeightApiFactory(this, it)
            }

            factory<RegisterTokenApi> {
                RegisterTokenApiFactory(this, it)
            }

            factory<SyncHealthApi> {
                SyncHealthApiFactory(this, it)
            }

            factory<HealthGroupPermissionApi> {
                HealthGroupPermissionApiFactory(this, it)
            }

            factory<SendWeightMeasurementsApi> {
                SendWeightMeasurementsApiFactory(this, it)
            }

            factory<HealthTestApi> {
                HealthTestApiFactory(this, it)
            }

            factory<VirtualApi> {
                VirtualApiFactory(this, it)
            }

            factory<AdsApi> {
                AdsApiFactory(this, it)
            }

            factory<BasicValueApi> {
                IntegrationApiFactory(this, it)
            }

            factory<ContactDetailsCenterApi> {
                ContactDetailsCenterApiFactory(this, it)
            }

            factory<FormApi> {
                // FormApi and QuestionnaireApi both come from the questionnaire package but are
                // separate keys with separate factory objects, so changing one does not affect the
                // other.
                InductionQuestionnaireApiFactory(this, it)
            }

            factory<InductionAssistantApi> {
                BraveVanApiFactory(this, it)
            }

            factory<DietApi> {
                DietApiFactory(this, it)
            }

            factory<QuestionnaireApi> {
                QuestionnaireApiFactory(this, it)
            }

            factory<CalendarService> {
                val retrofit: Retrofit = get()
                // CalendarService is built straight from Retrofit, while CalendarApi further down
                // goes through CalendarApiFactory2. They are distinct types and resolve
                // independently.
                retrofit.create(CalendarService::class.java)
            }

            factory<MapsAndPlacesBookingService> {
                val retrofit: Retrofit = get()
                retrofit.create(MapsAndPlacesBookingService::class.java)
            }

            factory<FavoriteActivitiesService> {
                FavoriteActivitiesApiFactory(this, it)
            }

            factory<DeleteBookingService> {
                // DeleteBookingService is served by DeleteFavoriteActivitiesApiFactory.
                // JsonBookingService, just below, is served by DeleteBookingApiFactory, so code
                // asking for either type gets the object made by the factory listed beside it.
                DeleteFavoriteActivitiesApiFactory(this, it)
            }

            factory<AssignFavoriteActivitiesService> {
                AssignFavoriteActivitiesApiFactory(this, it)
            }

            factory<JsonBookingService> {
                DeleteBookingApiFactory(this, it)
            }

            factory<CreateBookingService> {
                BookActivityApiFactory(this, it)
            }

            factory<ReservationHistoryApi> {
                ReservationHistoryApiFactory(this, it)
            }

            factory<PostResponseService> {
                // PostResponseService resolves to ValidateAccessApiFactory's result. Swapping the
                // factory object here changes what every consumer of PostResponseService receives.
                ValidateAccessApiFactory(this, it)
            }

            // Three different WorkoutApi types are bound in this module. This one and
            // api.WorkoutApi are written fully qualified because the bare name WorkoutApi refers
            // to the imported api.workout.WorkoutApi, and Koin treats each as its own key.
            factory<api.service.WorkoutApi> {
                TrainingApiFactory(this, it)
            }

            factory<RoutineApi> {
                ObsaLinApiFactory(this, it)
            }

            factory<PropertyPermissionApi> {
                CheckProPermissionApiFactory(this, it)
            }

            factory<LoyaltyApi> {
                LoyaltyApiFactory(this, it)
            }

            factory<WalletApi> {
                WalletApiFactory(this, it)
            }

            factory<TaskServiceApi> {
                TaskServiceApiFactory(this, it)
            }

            factory<ExternalAppsApi> {
                ExternalAppsApiFactory(this, it)
            }

            factory<QRLifefitnessApi> {
                QRLifefitnessApiFactory(this, it)
            }

            factory<SignUpApi> {
                SignUpApiFactory(this, it)
            }

            factory<PollsApi> {
                PollsApiFactory(this, it)
            }

            factory<NotificationsApi> {
                NotificationsHistoryApiFactory(this, it)
            }

            factory<SeriesApi> {
                EditSeriesApiFactory(this, it)
            }

            factory<HistoricalSessionsApi> {
                HistoricalSessionsApiFactory(this, it)
            }

            factory<AddOrReplaceApi> {
                AddOrReplaceApiFactory(this, it)
            }

            factory<CalendarApi> {
                CalendarApiFactory2(this, it)
            }

            factory<AvatarApi> {
                val retrofit: Retrofit = get()
                retrofit.create(AvatarApi::class.java)
            }

            factory<ShopApi> {
                ShopApiFactory(this, it)
            }

            factory<ChatApi> {
                ChatApiFactory(this, it)
            }

            factory<VideoCallApi> {
                VideoCallApiFactory(this, it)
            }

            factory<ResourceApi> {
                // ResourceApi is produced by DeleteAccountApiFactory. Consumers see only the
                // ResourceApi interface.
                DeleteAccountApiFactory(this, it)
            }

            factory<WaitingListService> {
                WaitingListApiFactory(this, it)
            }

            factory<RewardsApi> {
                RewardsApiFactory(this, it)
            }

            factory<ScheduledVideoCallApi> {
                ScheduledVideoCallApiFactory(this, it)
            }

            factory<CustomAppApi> {
                CustomAppApiFactory(this, it)
            }

            factory<FaceRecognitionApi> {
                FaceRecognitionApiFactory(this, it)
            }

            // The unqualified WorkoutApi here is api.workout.WorkoutApi, the imported one, built
            // by WorkoutV2ApiFactory.
            factory<WorkoutApi> {
                WorkoutV2ApiFactory(this, it)
            }

            factory<ZenvoDexApi> {
                WorkoutProgramsApiFactory(this, it)
            }

            factory<api.WorkoutApi> {
                // api.WorkoutApi is served by MachineApiFactory and is unrelated to the other two
                // WorkoutApi bindings as far as Koin lookup goes.
                MachineApiFactory(this, it)
            }

            factory<QrDynamicService> {
                // Three QR types are bound separately, QrDynamicService, QrAuthService and QrApi,
                // each with its own factory object, so a consumer must ask for the exact interface
                // it needs.
                QrAuthDynamicApiFactory(this, it)
            }

            factory<AuthApi> {
                // AuthApi from network.auth is built by Authentication2FaApiFactory. It is a
                // different key from the AuthInterceptor bound at the top of the module.
                Authentication2FaApiFactory(this, it)
            }

            factory<CorporateApi> {
                val retrofit: Retrofit = get()
                // CorporateApi is the last of the five interfaces created directly from the shared
                // Retrofit. It picks up whatever base URL and converters that single instance was
                // built with.
                retrofit.create(CorporateApi::class.java)
            }

            factory<ServicesApi> {
                ServicesApiFactory(this, it)
            }

            factory<SaveBase64Api> {
                SaveBase64ApiFactory(this, it)
            }

            factory<QrAuthService> {
                QrAccessControlApiFactory(this, it)
            }

            factory<IcebreakerApi> {
                IcebreakerApiFactory(this, it)
            }

            factory<QrApi> {
                // New APIs go inside this same module block. A definition declared outside it is
                // not part of apiModule and will not resolve.
                QrCodeApiFactory(this, it)
            }
        }
}
