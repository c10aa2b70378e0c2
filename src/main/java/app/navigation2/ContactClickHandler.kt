/*
 * Turns a tapped center contact into an outgoing intent chosen by its contact type: a plain view
 * link, an email composer, a map location, the dialer, or a browser tab tinted with the center's
 * primary color. Each branch does nothing when its field is null. A missing handler activity is
 * caught around the whole switch and reported with a toast. The email branch catches it first with
 * its own message. openCustomTab catches every exception itself.
 */
package app.navigation2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.center.CenterViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.TypeContact
import androidx.core.content.ContextCompat
import androidx.core.app.BundleCompat

/**
 * As a (CenterContactData) -> Unit, an instance can be passed wherever such a click callback is
 * expected.
 */
class ContactClickHandler(
    private val context: Context,
    private val viewModel: CenterViewModel,
) : (CenterContactData) -> Unit {

    override fun invoke(data: CenterContactData) {
        val ctx = context
        // Read before the switch, although only the website and external link branch uses it.
        val toolbarColor = viewModel.primaryColorInt()

        try {
            when (data.typeContact) {

                TypeContact.INSTAGRAM -> {
                    data.instagram?.let { instagram ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(instagram))
                        ctx.startActivity(intent)
                    }
                }

                TypeContact.FACEBOOK -> {
                    data.facebook?.let { facebook ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(facebook))
                        ctx.startActivity(intent)
                    }
                }

                // If no app can handle mailto, the inner catch shows the email-specific toast
                // rather than the generic not-found message.
                TypeContact.SEND_EMAIL -> {
                    try {
                        data.email?.let { email ->
                            val emailIntent = Intent(
                                Intent.ACTION_SENDTO,
                                Uri.parse("mailto:$email")
                            )
                            ctx.startActivity(emailIntent)
                        }
                    } catch (e: ActivityNotFoundException) {
                        try {
                            Toast.makeText(
                                ctx,
                                R.string.txt_contact_email_center_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e2: ActivityNotFoundException) {
                            showNotFound(ctx)
                        }
                    }
                }

                TypeContact.LOCATION -> {
                    if (data.lat != null && data.lng != null) {
                        // Both coordinates must be non-null; for lat 40.4, lng -3.7 and name Gym
                        // this builds geo:40.4,-3.7?z=16&q=40.4,-3.7(Gym), a zoom-16 map with a
                        // labelled point.
                        val gmmIntentUri = Uri.parse(
                            "geo:${data.lat},${data.lng}" +
                                    "?z=16&q=${data.lat},${data.lng}(${data.name})"
                        )
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        ctx.startActivity(mapIntent)
                    }
                }

                TypeContact.CALL -> {
                    data.phoneNumber?.let { phone ->
                        val dialIntent = Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:$phone")
                        )
                        ctx.startActivity(dialIntent)
                    }
                }

                // Both types read urlSite and open it in a tinted browser tab rather than a plain
                // view intent.
                TypeContact.WEBSITE, TypeContact.EXTERNAL_LINK -> {
                    data.urlSite?.let { urlSite ->
                        openCustomTab(ctx, urlSite, toolbarColor)
                    }
                }

                // Only shows a placeholder toast; nothing is launched.
                TypeContact.DATE_TECNICAL -> {
                    try {
                        Toast.makeText(ctx, "Work in progress", Toast.LENGTH_SHORT).show()
                    } catch (e: ActivityNotFoundException) {
                        showNotFound(ctx)
                    }
                }

                else -> Unit
            }
        } catch (e: ActivityNotFoundException) {
            showNotFound(ctx)
        }
    }

    /**
     * Builds a Custom Tabs request by hand: the session extra, present even with a null binder,
     * marks the intent as a tab request, then toolbar color and instant apps are added; browsers
     * that ignore these extras still open the URL.
     */
    private fun openCustomTab(
        context: Context,
        url: String,
        toolbarColor: Int
    ) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                putExtras(
                    Bundle().apply {
                        BundleCompat.putBinder(this, "android.support.customtabs.extra.SESSION", null)
                    }
                )
                putExtra(
                    "android.support.customtabs.extra.TOOLBAR_COLOR",
                    toolbarColor
                )
                putExtra(
                    "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                    true
                )
                data = Uri.parse(url)
            }
            ContextCompat.startActivity(context, intent, null)
        } catch (e: Exception) {
            try {
                Toast.makeText(
                    context,
                    context.getString(R.string.txt_url_browser_not_found),
                    Toast.LENGTH_LONG
                ).show()
            } catch (ex: ActivityNotFoundException) {
                showNotFound(context)
            }
        }
    }

    private fun showNotFound(context: Context) {
        Toast.makeText(
            context,
            R.string.txt_url_browser_not_found,
            Toast.LENGTH_SHORT
        ).show()
    }
}
