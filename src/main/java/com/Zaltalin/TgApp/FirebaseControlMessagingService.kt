/*
 * Receives Firebase Cloud Messaging deliveries and turns them into in-app broadcasts and system
 * notifications. handleIntent wraps the intent extras in a RemoteMessage and a PushWrapper, then
 * branches on the message's type field. The first group of seven types broadcasts a notification
 * flag and shows a general notification. Chat replies broadcast the message and leave it to
 * handleChatNotification, which reads the chat preferences to decide whether to notify. Exercise
 * pushes broadcast the flag and, for a logged-in user with an active workout, are forwarded by
 * handleExerciseIntegration instead of notified. onNewToken hands new registration tokens to the
 * injected token view model, and every broadcast is limited to this app's own package.
 */
package com.Zaltalin.TgApp

import android.content.Context
import android.content.Intent
import com.zalnerix.chat.ui.activities.ConversationActivity

import androidx.lifecycle.viewModelScope

import com.google.firebase.messaging.FirebaseMessagingService
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.notifications.NewMessage
import com.zalnerix.notifications.activity.NotificationHistoryActivity

import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.launch

import main.PushTokenViewModel

import notification.ChatPushNotification
import notification.GeneralPushNotification
import notification.NotificationPublisher
import notification.WorkoutPushNotification

import org.koin.android.ext.android.inject

import push.PushWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseControlMessagingService : FirebaseMessagingService() {

    /**
     * Resolved lazily from Koin on first use. Only onNewToken reads it; handleIntent never touches
     * it.
     */
    private val tokenRepository: PushTokenViewModel by inject()

    /**
     * Overrides the library's entry point for each delivered intent without calling super, so
     * messages are handled here rather than dispatched to onMessageReceived. Anything thrown while
     * reading the payload is caught at the end and recorded, and that message then produces
     * nothing more.
     */
    override fun handleIntent(intent: Intent) {
        // A delivery without extras has no payload to read, so it is dropped silently.
        val bundle = intent.extras ?: return
        val remoteMessageBridge = RemoteMessage(bundle)
        val pushWrapper = PushWrapper(remoteMessageBridge)
        val mContext = baseContext
        // Default target for notifications built for a user who is not logged in.
        val openActivity = MainActivity::class.java
        // Holds the body text of whichever branch runs and is reassigned in each branch.
        var stringPush: String?
        try {
            // Types not listed below fall to the empty else branch and are ignored.
            when (PushWrapper.getType(remoteMessageBridge.data["type"])) {
                PushWrapper.PushType.USER_FORCE_LOGOUT, PushWrapper.PushType.USER_IS_CANCELLED, PushWrapper.PushType.USER_HAS_NO_ACCESS, PushWrapper.PushType.REFRESHING_TOKEN_ERROR, PushWrapper.PushType.USER_BLOCKED_PICOP, PushWrapper.PushType.SEND_EMAIL_ACTIVATION, PushWrapper.PushType.REVALIDATE_EMAIL -> {
                    val infoAppName = mContext.resources.getString(R.string.app_name)
                    // A data-only message has no notification part, so the body falls back to an
                    // empty string.
                    stringPush = remoteMessageBridge.notification?.body ?: ""
                    val pushType = remoteMessageBridge.data.getOrDefault("type", "1") as String
                    // idPush defaults to "0". A non-numeric value makes toInt below throw, and the
                    // message is then only recorded in Crashlytics.
                    val pushId =
                        remoteMessageBridge.data.getOrDefault("idPush", "0") as String
                    val infoPush = GeneralPushNotification(
                        infoAppName,
                        stringPush,
                        pushType,
                        pushId.toInt()
                    )
                    // Tells in-app receivers that a new notification exists. setPackage keeps the
                    // broadcast inside this app.
                    val thereIsNotificationIntent =
                        Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
                    thereIsNotificationIntent.putExtra("THERE_NOTIFICATIONS", true)
                    thereIsNotificationIntent.setPackage(baseContext.packageName)
                    baseContext.sendBroadcast(thereIsNotificationIntent)
                    // The intent given to the notification opens the notification history for a
                    // logged-in user and MainActivity otherwise.
                    val originMainActivity =
                        if (pushWrapper.userSession().isLogged()) NotificationHistoryActivity::class.java else openActivity
                    NotificationPublisher.show(
                        baseContext,
                        infoPush.build(
                            baseContext,
                            Intent(baseContext, originMainActivity),
                            pushWrapper.userSession().isLogged()
                        )
                    )
                }
                PushWrapper.PushType.USER_RESPONSE -> {
                    val textPush = remoteMessageBridge.notification?.title ?: ""
                    stringPush = remoteMessageBridge.notification?.body ?: ""
                    val identitySender =
                        remoteMessageBridge.data.getOrDefault("identitySender", "") as String
                    val identityOrigin =
                        remoteMessageBridge.data.getOrDefault("identityOrigin", "") as String
                    // media is optional, so urlImage may be null and is passed on as such.
                    val urlImage = remoteMessageBridge.data["media"]
                    val messageUserData =
                        ChatPushNotification(
                            textPush,
                            stringPush,
                            identitySender,
                            identityOrigin,
                            urlImage
                        )
                    // The same fields are broadcast as a NewMessage before any notification
                    // decision, so open screens still receive the message when
                    // handleChatNotification suppresses the notification.
                    val newMessageIntent = Intent("com.Zaltalin.TgApp.NEW_MESSAGE")
                    newMessageIntent.setPackage(baseContext.packageName)
                    newMessageIntent.putExtra(
                        "NEW_MESSAGE",
                        NewMessage(
                            textPush,
                            stringPush,
                            identitySender,
                            identityOrigin,
                            urlImage
                        )
                    )
                    baseContext.sendBroadcast(newMessageIntent)
                    handleChatNotification(
                        pushWrapper,
                        openActivity,
                        mContext,
                        messageUserData,
                        identityOrigin
                    )
                }
                PushWrapper.PushType.COACHFIT_EXERCISE -> {
                    val workoutUserName = remoteMessageBridge.notification?.title ?: ""
                    val workoutPassWord = remoteMessageBridge.notification?.body ?: ""
                    // A missing origin is passed as "-1" to WorkoutMobileOrigin.getType.
                    val workoutType =
                        WorkoutMobileOrigin.getType(
                            remoteMessageBridge.data.getOrDefault("origin", "-1")
                        )
                    val machineIdString =
                        remoteMessageBridge.data["idExercise"]
                    // An absent idExercise gives null. A present but non-numeric one throws, and
                    // the message is dropped after being recorded.
                    val machineId: Int? =
                        machineIdString?.toInt()
                    val pushId: String =
                        remoteMessageBridge.data.getOrDefault("idPush", "0") as String
                    val pushNotificationWorkoutMobile = WorkoutPushNotification(
                        workoutUserName,
                        workoutPassWord,
                        pushId.toInt(),
                        workoutType,
                        machineId
                    )
                    val idExercise: Int? = pushNotificationWorkoutMobile.idExercise
                    val originNotification: WorkoutMobileOrigin =
                        pushNotificationWorkoutMobile.origin
                    val thereIsNotificationIntent =
                        Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
                    thereIsNotificationIntent.putExtra("THERE_NOTIFICATIONS", true)
                    thereIsNotificationIntent.setPackage(baseContext.packageName)
                    baseContext.sendBroadcast(thereIsNotificationIntent)
                    // Short-circuits: handleExerciseIntegration runs only for a logged-in user,
                    // and when it forwards the exercise the method returns without any
                    // notification.
                    if (pushWrapper.userSession().isLogged() &&
                        handleExerciseIntegration(pushWrapper, baseContext, originNotification, idExercise)
                    ) {
                        return
                    }
                    // A logged-in user reaches this point only when no workout is active, and then
                    // nothing is shown. So this notification appears only for logged-out users,
                    // and the flag passed to build is then always false.
                    if (!pushWrapper.userSession().isLogged()) {
                        NotificationPublisher.show(
                            baseContext,
                            pushNotificationWorkoutMobile.build(
                                baseContext,
                                Intent(baseContext, MainActivity::class.java),
                                pushWrapper.userSession().isLogged()
                            )
                        )
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Catches parse and cast failures from any branch, such as a non-numeric idPush, so
            // one malformed message does not crash the service.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Called when the registration token changes. The upload runs in the view model's coroutine
     * scope, so this method returns before the upload completes.
     */
    override fun onNewToken(token: String) {
        tokenRepository.viewModelScope.launch {
            tokenRepository.sendToken(token)
        }
    }

    private fun handleChatNotification(
        pushWrapper: PushWrapper,
        activity: Class<out
        Any>,
        mContext: Context,
        pushChat: ChatPushNotification,
        identityOrigin: String,
    ) {
        val chatPreferences = pushWrapper.chatPreferences
        // While the app is in use, only notify from the chat screen and for another conversation
        if (!chatPreferences.preferences.getBoolean(chatPreferences.appInBackgroundKey, true)) {
            // Example: while the app is foregrounded and the stored screen is 0 or missing (read
            // as -1), the reply is not notified.
            if (chatPreferences.preferences.getInt(chatPreferences.currentScreenKey, -1) != 2) {
                return
            }
            // A missing open conversation reads as null, which never equals identityOrigin, so the
            // notification goes ahead.
            if (chatPreferences.preferences.getString(chatPreferences.openConversationKey, null) == identityOrigin) {
                return
            }
        }

        // A logged-in user gets an intent to ConversationActivity. Otherwise the notification uses
        // the activity passed in, which handleIntent sets to MainActivity.
        val originIntent =
            if (pushWrapper.userSession().isLogged()) Intent(baseContext, ConversationActivity::class.java) else Intent(baseContext, activity)
        NotificationPublisher.show(
            mContext,
            pushChat.build(
                mContext, originIntent, pushWrapper.userSession().isLogged()
            )
        )
    }

    // Returns true when the exercise was forwarded to the running workout instead of being notified
    private fun handleExerciseIntegration(
        pushWrapper: PushWrapper,
        mContext: Context,
        originNotification: WorkoutMobileOrigin,
        idExercise: Int?,
    ): Boolean {
        val workoutPreferences = pushWrapper.workoutPreferences
        // An active workout id of 0 or more counts as active. The -1 default makes a missing key
        // mean no workout, so the method returns false and the caller falls through.
        if (workoutPreferences.preferences.getInt(workoutPreferences.activeWorkoutKey, -1) >= 0) {
            // This is the same preferences object as above, read again for the exercise flag.
            val exercisePreferences = pushWrapper.workoutPreferences
            // With an exercise already in progress, the _EXERCISE action is sent; otherwise the
            // base action is sent. Both carry the origin id and the optional idExercise.
            if (exercisePreferences.preferences.getBoolean(exercisePreferences.exerciseInProgressKey, false)) {
                val machineIntegratedNewExerciseIntent =
                    Intent("com.Zaltalin.TgApp.NEW_EXERCISE_MACHINE_INTEGRATION_EXERCISE")
                machineIntegratedNewExerciseIntent.setPackage(mContext.packageName)
                machineIntegratedNewExerciseIntent.putExtra(
                    "origin",
                    originNotification.id
                )
                machineIntegratedNewExerciseIntent.putExtra(
                    "idExercise",
                    idExercise
                )
                mContext.sendBroadcast(
                    machineIntegratedNewExerciseIntent
                )
            } else {
                val intent = Intent("com.Zaltalin.TgApp.NEW_EXERCISE_MACHINE_INTEGRATION")
                intent.setPackage(mContext.packageName)
                intent.putExtra("origin", originNotification.id)
                intent.putExtra("idExercise", idExercise)
                mContext.sendBroadcast(intent)
            }
            // Returns true after either broadcast, so the caller shows no notification whenever a
            // workout is active.
            return true
        }
        return false
    }
}
