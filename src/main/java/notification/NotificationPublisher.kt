package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import java.util.concurrent.atomic.AtomicInteger

/** Posts the notifications the push builders make, each under its own id, on the app's channel. */
object NotificationPublisher {

    const val CHANNEL_ID = "TG_PUSH_CHANNEL"
    private val nextId = AtomicInteger(1)

    fun show(context: Context, notification: Notification) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(com.Zaltalin.TgApp.R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        manager.notify(nextId.getAndIncrement(), notification)
    }
}
