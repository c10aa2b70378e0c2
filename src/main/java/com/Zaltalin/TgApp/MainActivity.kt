/*
 * Hosts the navigation fragment container. When launched with push extras, it passes the push
 * type, id and content to MainViewModel.handlePush. onCreate first inflates and checks the layout,
 * then forces light mode, then reads the extras; push types not listed here are ignored.
 */
package com.Zaltalin.TgApp

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView

import ui.base.ScaledAppCompatActivity

import com.google.gson.Gson

import androidx.appcompat.app.AppCompatDelegate

import main.MainViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MainActivity : ScaledAppCompatActivity() {

    private val viewModel: MainViewModel by viewModel()

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated without a parent. The check below mirrors a view-binding guard, so a layout
        // lacking nav_host_fragment fails with its resource name.
        val view: View = layoutInflater.inflate(R.layout.activity_main, null, false)
        if ((ViewBindings.findChildViewById<View>(view, R.id.nav_host_fragment) as FragmentContainerView?) == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_fragment)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout's root must be a CoordinatorLayout, or this cast throws.
        setContentView(view as CoordinatorLayout)
        // Sets the default night mode to off, so the app stays in the light theme whatever the
        // system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val pushData: Bundle? = intent.extras
        if (pushData != null) {
            val pushFlowControlType: String? = pushData.getString("PUSH_TYPE_KEY", "")
            // getInt returns a primitive, so this is -1, never null, when PUSH_ID is absent.
            val pushFlowControlId: Int? = pushData.getInt("PUSH_ID", -1)
            // Types 1, 4, 7 and 9 carry plain text in PUSH_MESSAGE, and a missing message becomes
            // an empty string.
            if (pushFlowControlType == "1" || pushFlowControlType == "4" || pushFlowControlType == "7" || pushFlowControlType == "9") {
                viewModel.handlePush(
                    pushFlowControlId!!.toInt(),
                    pushFlowControlType!!,
                    pushData.getString("PUSH_MESSAGE", "")!!
                )
            } else if (pushFlowControlType == "2") {
                // Type 2 carries a conversation Parcelable, which is serialized to JSON with Gson
                // before being passed to handlePush.
                try {
                    viewModel.handlePush(
                        pushFlowControlId!!.toInt(),
                        pushFlowControlType!!,
                        Gson().toJson(
                            pushData.getParcelable<Parcelable>("conversation")
                        )
                    )
                } catch (e: Exception) {
                    // On failure, the stored notification push preferences are wiped before the
                    // error is recorded, and the activity carries on without crashing.
                    viewModel.repository.notificationPushPreferences.preferences.edit().clear().apply()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
