/*
 * Shows a list of strings in a dialog, under a toolbar with an optional title and a close button.
 * Factory.newInstance stores the color, title and items, and setListener stores the callback.
 * onViewCreated then hands items, listener and color to a SingleSelectorAdapter in a vertical
 * LinearLayoutManager. onCreateView binds the layout by hand and throws a NullPointerException
 * naming the first required child view it cannot find.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CoordinatorDataBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.ui.ToolbarComponent
import ui.click.ClickListener

class SingleSelectorDialogFragment : DialogFragment() {

    private var title: String? = null
    private var items = arrayListOf<String>()
    private lateinit var binding: CoordinatorDataBinding
    private var listener: OnItemSelectedListener? = null
    private var color: Int? = null

    object Factory {
        /**
         * Sets plain fields rather than fragment arguments, so the values exist only on this
         * instance.
         */
        fun newInstance(color: Int, title: String, items: ArrayList<String>) = SingleSelectorDialogFragment().apply {
            this.items = items
            this.title = title
            this.color = color
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so STYLE_NORMAL with
        // Theme_MyApp applies to it.
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_single_selector_dialog, null, false)
        // id de la vista que falta si no se encuentra
        var missingId = R.id.recycler_single_selector
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_single_selector)
        if (recycler != null) {
            // This is reached only after the recycler was found, so from here a failure means the
            // toolbar is missing.
            missingId = R.id.toolbar_component
            val toolbar = ViewBindings.findChildViewById<ToolbarComponent>(view, R.id.toolbar_component)
            if (toolbar != null) {
                // The inflated root must be a CoordinatorLayout, or this cast throws.
                binding = CoordinatorDataBinding(view as CoordinatorLayout, recycler, toolbar, 1)
                return binding.coordinatorRoot
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // configuro la toolbar
        title?.let {
            (binding.content as ToolbarComponent).title = it
        }

        (binding.content as ToolbarComponent).toolbarBinding.closeButton.apply {
            // The close button gets a ClickListener built with this fragment.
            setOnClickListener(ClickListener(4,this@SingleSelectorDialogFragment))
        }

        // lo angulo al adapter
        (binding.view as RecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            // listener is read here only once, so a setListener call made after the view is
            // created does not reach this adapter; a null color falls back to corporate_color.
            adapter = SingleSelectorAdapter(
                items,
                listener,
                color ?: ContextCompat.getColor(requireContext(), R.color.corporate_color)
            )
        }
    }

    fun setListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

}
