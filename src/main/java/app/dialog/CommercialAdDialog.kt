/*
 * Shows a full-screen ad from adData that the user cannot cancel, and reports back through
 * listener when the user leaves it. The caller sets adData and listener before the dialog is
 * shown. onCreate logs a view event. onCreateView builds the binding by hand from the inflated
 * layout. onViewCreated loads the image and the call-to-action text, and wires both the toolbar
 * back button and the action button to report the ad id and dismiss. With no adData, the dialog
 * closes as soon as its view is created.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.ads.AdsData
import com.zalnerix.common.ui.ToolbarComponent
import app.binding.ButtonToolbarBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CommercialAdDialog : DialogFragment() {

    /**
     * Assigned only in onCreateView, once all five child views are found. onViewCreated reads it,
     * so it is valid only after onCreateView has returned.
     */
    lateinit var binding: ButtonToolbarBinding

    /**
     * listener and adData are plain properties, not arguments, so a fragment rebuilt by the system
     * starts with both null. onViewCreated then dismisses it.
     */
    var listener: AdActionListener? = null
    var adData: AdsData? = null

    /**
     * Registered during construction because the Activity Result API needs registration before the
     * fragment is created. When a launched activity returns, it reports the ad id with a null
     * route if adData is set, then closes.
     */
    val adLauncher = registerForActivityResult(StartActivityForResult()) {
        adData?.let { listener?.onAdAction(null, id = it.id) }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches do not close it. It closes through the click listeners
        // below, the adLauncher result, or a missing adData.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)

        //Firebase controller
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Ad_Bloqueante", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The view is inflated with no parent, so no container layout params apply. Its root must
        // be a ConstraintLayout for the cast further down.
        val view = layoutInflater.inflate(R.layout.commercial_layout, null, false)
        // Looks up each required child view; the last id tried names the missing one
        var missingId = R.id.btn_commercial
        val button = ViewBindings.findChildViewById<View>(view, R.id.btn_commercial) as Button?
        if (button != null) {
            missingId = R.id.guideline
            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
            if (guideline != null) {
                missingId = R.id.iv_commercial
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_commercial) as AppCompatImageView?
                if (imageView != null) {
                    missingId = R.id.separator
                    val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
                    if (separator != null) {
                        missingId = R.id.toolbar_component
                        val toolbarComponent = ViewBindings.findChildViewById<View>(view, R.id.toolbar_component) as ToolbarComponent?
                        if (toolbarComponent != null) {
                            // Reached only when all five lookups succeed.
                            val root = view as ConstraintLayout
                            binding = ButtonToolbarBinding(root, button, guideline, imageView, separator,
                                toolbarComponent)
                            return root
                        }
                    }
                }
            }
        }
        // For example, if the guideline is absent, missingId still holds R.id.guideline here and
        // the exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (adData != null) {
            with(binding) {
                (thirdView as ToolbarComponent).toolbarBinding.backButton.setOnClickListener {
                    // adData was checked non-null above. The route passed to the listener is
                    // always null in this class.
                    listener?.onAdAction(null, id = adData!!.id)
                    dismiss()
                }
                // A null or empty photo skips loading, so the image view keeps its layout default.
                // If loading fails, Glide shows the nofoto drawable instead.
                adData?.photo?.takeIf { it.isNotEmpty() }?.let {
                    with(imageView) {
                        Glide.with(this).load(it)
                            .error(Glide.with(this).load(R.drawable.nofoto))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(this)
                    }
                }
                // The button is made visible only when ctaText is non-null. Otherwise its
                // visibility stays as the layout sets it.
                adData?.ctaText?.let {
                    (textView as Button).text = it
                    (textView as Button).visibility = View.VISIBLE
                }
                (textView as Button).setOnClickListener {
                    // Sends the same report as the back button: the ad id with a null route, then
                    // dismiss.
                    listener?.onAdAction(null, id = adData!!.id)
                    dismiss()
                }
            }
        } else {
            // There is no ad to show, so the dialog closes at once.
            dismiss()
        }
    }

    /**
     * Declared as a fun interface so that callers can pass a lambda. Every call in this class
     * passes null as route.
     */
    fun interface AdActionListener {
        fun onAdAction(route: Int?, id: String?)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
