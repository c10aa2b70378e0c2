/*
 * Holds the push notification preferences object and defines no methods.
 */
package app.repository

import android.content.Context
import preferences.NotificationPushPreferences

class NotificationPushRepository(context: Context, val notificationPushPreferences: NotificationPushPreferences) {

}
