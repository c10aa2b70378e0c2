package app.api

import booking.api.AssignFavoriteActivitiesService
import booking.api.BookingPlacesApi
import booking.api.CalendarAppApi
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
import api.QRLifefitnessApi
import api.QrBodytoneApi
import api.workout.ZenvoDexApi
import notifications.NotificationsApi
import api.profile.avatar.AvatarApi
import api.qr.QrAuthService
import api.qr.QrDynamicService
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
import api.service.TrainingApi
import app.wallet.api.WalletApi
import api.acciona.AccionaApi
import api.workout.FaceRecognitionApi
import api.workout.WorkoutApi
import api.machine.MachineApi
import api.machine.SaveBase64Api
import api.account.AdsApi
import api.account.AcceptLopdApi
import api.account.CentersApi
import api.account.ChangePasswordApi
import api.account.CheckNotificationApi
import api.account.ContactDetailsCenterApi
import api.account.DataDownloadSettingsApi
import api.account.ExternalAppsApi
import api.account.HealthGroupPermissionApi
import api.account.HealthTestApi
import api.account.LoginApi
import api.account.LogoutApi
import api.account.PersonalDataApi
import api.account.RegisterTokenApi
import api.account.ResetPasswordApi
import app.services.api.ServicesApi
import api.account.SettingsApi
import api.account.TaskServiceApi
import api.account.TemporaryPasswordApi
import api.account.VirtualApi
import api.health.SendWeightMeasurementsApi
import api.health.SyncHealthApi
import api.chat.ChatApi
import api.chat.VideoCallApi
import api.chat.ScheduledVideoCallApi
import api.signup.SignUpApi
import api.induction.InductionAssistantApi
import api.polls.PollsApi
import api.loyalty.LoyaltyApi
import api.rewards.RewardsApi
import diet.DietApi
import nutrition.NutritionApi
import network.interceptor.AuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import org.koin.dsl.module

/**
 * Holds the single Koin module for network types. It must be loaded, via startKoin or
 * loadKoinModules, before any of these types is requested, or resolution fails with no definition
 * found.
 */
object ApiModule {

    /**
     * Each entry is keyed only by its declared type, so a consumer asking for that type receives
     * exactly what the paired factory object builds. Keeping one definition per type avoids
     * depending on Koin's override rules.
     */
    val apiModule =
        module {

            // As a factory, every resolution yields a new interceptor. State kept inside one
            // instance is never seen by another get() of this type.
            factory<AuthInterceptor> {
                // Inside a Koin definition, this is the resolving Scope, and it is handed to
                // ServiceFactory together with the factory object. The lambda must return an
                // AuthInterceptor, so the declared type fixes what ServiceFactory has to produce
                // here.
                ServiceFactory(this, AuthInterceptorFactory)
            }
            // Registered as factory, so each direct get() of OkHttpClient builds a new client
            // instead of returning a shared one. A client captured while the single Retrofit is
            // being built is not replaced by later resolutions.
            factory<OkHttpClient> {
                ServiceFactory(this, OkHttpClientFactory)
            }

            factory<HttpLoggingInterceptor> {
                ServiceFactory(this, HttpLoggingInterceptorFactory)
            }

            // This is the only single in the module, so one Retrofit is built lazily on the first
            // get() and then shared by every Api below that resolves it. Whatever RetrofitFactory
            // sets up at that first resolution stays fixed for the lifetime of the Koin context.
            single<Retrofit> {
                ServiceFactory(this, RetrofitFactory)
            }

            // The Api bindings are factories: nothing is built when the module loads, and each
            // injection point gets its own instance the first time it asks.
            factory<LoginApi> {
                ServiceFactory(this, LoginApiFactory)
            }

            factory<SettingsApi> {
                ServiceFactory(this, SettingsApiFactory)
            }

            factory<CentersApi> {
                ServiceFactory(this, CentersApiFactory)
            }

            factory<ResetPasswordApi> {
                ServiceFactory(this, ResetPasswordApiFactory)
            }

            factory<TemporaryPasswordApi> {
                ServiceFactory(this, TemporaryPasswordApiFactory)
            }

            // This binding, like CalendarAppApi, BookingPlacesApi and AvatarApi, calls
            // Retrofit.create on the shared single instead of going through ServiceFactory. Each
            // resolution creates a fresh proxy for the interface, while the Retrofit behind it is
            // always the same one.
            factory<AcceptLopdApi> {
                val retrofit: Retrofit = get()
                retrofit.create(AcceptLopdApi::class.java)
            }

            factory<PersonalDataApi> {
                ServiceFactory(this, PersonalDataApiFactory)
            }

            factory<ChangePasswordApi> {
                ServiceFactory(this, ChangePasswordApiFactory)
            }

            factory<CheckNotificationApi> {
                ServiceFactory(this, CheckNotificationApiFactory)
            }


            factory<DataDownloadSettingsApi> {
                ServiceFactory(this, DataDownloadSettingsApiFactory)
            }

            // The declared type, not the factory's name, decides which injection points receive
            // this instance.
            factory<LanguageApi> {
                ServiceFactory(this, ChangeLanguageApiFactory)
            }

            factory<LogoutApi> {
                ServiceFactory(this, LogoutApiFactory)
            }

            factory<AssistantProgressService> {
                ServiceFactory(this, AssistantProgressDataApiFactory)
            }

            factory<DiaryActivityService> {
                ServiceFactory(this, GetScheduleTaskApiFactory)
            }

            factory<WorkoutResumeService> {
                ServiceFactory(this, WorkoutResumeApiFactory)
            }

            factory<CurrentWeightService> {
                ServiceFactory(this, CurrentWeightApiFactory)
            }

            factory<RegisterTokenApi> {
                ServiceFactory(this, RegisterTokenApiFactory)
            }

            factory<SyncHealthApi> {
                ServiceFactory(this, SyncHealthApiFactory)
            }

            factory<HealthGroupPermissionApi> {
                ServiceFactory(this, HealthGroupPermissionApiFactory)
            }

            factory<SendWeightMeasurementsApi> {
                ServiceFactory(this, SendWeightMeasurementsApiFactory)
            }

            factory<HealthTestApi> {
                ServiceFactory(this, HealthTestApiFactory)
            }

            factory<VirtualApi> {
                ServiceFactory(this, VirtualApiFactory)
            }

            factory<AdsApi> {
                ServiceFactory(this, AdsApiFactory)
            }

            factory<BasicValueApi> {
                ServiceFactory(this, IntegrationApiFactory)
            }

            factory<ContactDetailsCenterApi> {
                ServiceFactory(this, ContactDetailsCenterApiFactory)
            }

            factory<FormApi> {
                ServiceFactory(this, InductionQuestionnaireApiFactory)
            }

            factory<InductionAssistantApi> {
                ServiceFactory(this, BraveVanApiFactory)
            }

            factory<DietApi> {
                ServiceFactory(this, DietApiFactory)
            }

            factory<QuestionnaireApi> {
                ServiceFactory(this, QuestionnaireApiFactory)
            }

            factory<CalendarAppApi> {
                val retrofit: Retrofit = get()
                retrofit.create(CalendarAppApi::class.java)
            }

            factory<BookingPlacesApi> {
                val retrofit: Retrofit = get()
                retrofit.create(BookingPlacesApi::class.java)
            }

            factory<FavoriteActivitiesService> {
                ServiceFactory(this, FavoriteActivitiesApiFactory)
            }

            factory<DeleteBookingService> {
                ServiceFactory(this, DeleteFavoriteActivitiesApiFactory)
            }

            factory<AssignFavoriteActivitiesService> {
                ServiceFactory(this, AssignFavoriteActivitiesApiFactory)
            }

            factory<JsonBookingService> {
                ServiceFactory(this, DeleteBookingApiFactory)
            }

            factory<CreateBookingService> {
                ServiceFactory(this, BookActivityApiFactory)
            }

            factory<ReservationHistoryApi> {
                ServiceFactory(this, ReservationHistoryApiFactory)
            }

            factory<PostResponseService> {
                ServiceFactory(this, ValidateAccessApiFactory)
            }

            factory<TrainingApi> {
                ServiceFactory(this, TrainingApiFactory)
            }

            factory<RoutineApi> {
                ServiceFactory(this, ObsaLinApiFactory)
            }

            factory<PropertyPermissionApi> {
                ServiceFactory(this, CheckProPermissionApiFactory)
            }

            factory<LoyaltyApi> {
                ServiceFactory(this, LoyaltyApiFactory)
            }

            factory<WalletApi> {
                ServiceFactory(this, WalletApiFactory)
            }

            factory<TaskServiceApi> {
                ServiceFactory(this, TaskServiceApiFactory)
            }

            factory<ExternalAppsApi> {
                ServiceFactory(this, ExternalAppsApiFactory)
            }

            factory<QRLifefitnessApi> {
                ServiceFactory(this, QRLifefitnessApiFactory)
            }

            factory<SignUpApi> {
                ServiceFactory(this, SignUpApiFactory)
            }

            factory<PollsApi> {
                ServiceFactory(this, PollsApiFactory)
            }

            factory<NotificationsApi> {
                ServiceFactory(this, NotificationsHistoryApiFactory)
            }

            factory<SeriesApi> {
                ServiceFactory(this, EditSeriesApiFactory)
            }

            factory<HistoricalSessionsApi> {
                ServiceFactory(this, HistoricalSessionsApiFactory)
            }

            factory<AddOrReplaceApi> {
                ServiceFactory(this, AddOrReplaceApiFactory)
            }

            // Resolved by type like the others, so consumers of CalendarApi depend on
            // CalendarApiFactory2 alone.
            factory<CalendarApi> {
                ServiceFactory(this, CalendarApiFactory2)
            }

            factory<AvatarApi> {
                val retrofit: Retrofit = get()
                retrofit.create(AvatarApi::class.java)
            }

            factory<ShopApi> {
                ServiceFactory(this, ShopApiFactory)
            }

            factory<ChatApi> {
                ServiceFactory(this, ChatApiFactory)
            }

            factory<QrBodytoneApi> {
                ServiceFactory(this, QrBodytoneApiFactory)
            }

            factory<VideoCallApi> {
                ServiceFactory(this, VideoCallApiFactory)
            }

            factory<ResourceApi> {
                ServiceFactory(this, DeleteAccountApiFactory)
            }

            factory<WaitingListService> {
                ServiceFactory(this, WaitingListApiFactory)
            }

            factory<RewardsApi> {
                ServiceFactory(this, RewardsApiFactory)
            }

            factory<ScheduledVideoCallApi> {
                ServiceFactory(this, ScheduledVideoCallApiFactory)
            }

            // NutritionApi is bound through DietApiFactoryAlias, separately from the DietApi
            // binding above. The two types are resolved independently and never return the same
            // instance.
            factory<NutritionApi> {
                ServiceFactory(this, DietApiFactoryAlias)
            }

            factory<CustomAppApi> {
                ServiceFactory(this, CustomAppApiFactory)
            }

            factory<FaceRecognitionApi> {
                ServiceFactory(this, FaceRecognitionApiFactory)
            }

            factory<WorkoutApi> {
                ServiceFactory(this, WorkoutV2ApiFactory)
            }

            factory<ZenvoDexApi> {
                ServiceFactory(this, WorkoutProgramsApiFactory)
            }

            factory<MachineApi> {
                ServiceFactory(this, MachineApiFactory)
            }

            factory<QrDynamicService> {
                ServiceFactory(this, QrAuthDynamicApiFactory)
            }

            factory<AuthApi> {
                ServiceFactory(this, Authentication2FaApiFactory)
            }

            factory<AccionaApi> {
                ServiceFactory(this, AccionaApiFactory)
            }

            factory<ServicesApi> {
                ServiceFactory(this, ServicesApiFactory)
            }

            factory<SaveBase64Api> {
                ServiceFactory(this, SaveBase64ApiFactory)
            }

            factory<QrAuthService> {
                ServiceFactory(this, QrAccessControlApiFactory)
            }
        }
}
