/*
 * Feeds a RecyclerView whose position 0 is always a filter header. The rows after it are either
 * one row per objective from obsaLinModel.rows or, while filterActive is set, one template row per
 * entry of filterList. getItemCount and getItemViewType apply the same rule, and onBindViewHolder
 * subtracts one from the position to index whichever list is active. onCreateViewHolder inflates a
 * layout for each view type and binds its child views by hand, throwing if a required id is
 * absent. The header wires the filter dialog and the search box to the callback, objective rows
 * host a nested template adapter, and template rows load a picture with Glide.
 */
package app.training.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintRootBinding
import app.binding.DynamicRowBinding
import app.binding.OptionCardBinding
import app.binding.ProductShopRowBinding
import app.binding2.ReorderableBinding
import app.dialog.SingleSelectOrRemoveClickListener
import app.dialog.SingleSelectorDialogFragment
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.training.obsalin.fragment.ObsaLinFragment
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ObsaLinAdapter(
    private val context: Context,
    private val obsaLinModel: ObsaLinModel,
    private val fragmentManager: FragmentManager,
    delegate: ObsaLinFragment,
    private val tabIndex: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept as ObsaLinCallback so holders and child adapters see only the callback methods,
     * not the fragment.
     */
    val delegate: ObsaLinCallback = delegate
    /**
     * Chooses which list backs the rows after the header: false uses obsaLinModel.rows and true
     * uses filterList. getItemCount, getItemViewType and the bind code must all agree on it.
     */
    var filterActive = false
    /**
     * Pairs shown as template rows while filterActive is true; the Template supplies the title and
     * the Objective supplies the picture URL.
     */
    val filterList = arrayListOf<Pair<Template, Objective>>()
    /**
     * Header holders that already carry a SearchTextWatcher.
     */
    private val watchedSearchHolders = HashSet<RoutineFilterViewHolder>()

    /**
     * Counts the active list plus one for the header. For example, three objective rows give four
     * items, and an empty list still gives one.
     */
    override fun getItemCount(): Int {
        return if (filterActive) {
            filterList.size
        } else {
            obsaLinModel.rows.size
        } + 1 // Add the filters header
    }

    /**
     * Type 0 is the header, 1 is a template row from filterList and 2 is an objective row;
     * onCreateViewHolder relies on these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> 0
            filterActive -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each branch looks up its views one at a time and updates missingId before each lookup,
        // so the exception names the first id that was not found.
        when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.content_self_training_header, parent, false)
                // Bind the header views, remembering which id was looked up last
                var missingId = R.id.btn_filter_training_plan
                val btnFilterTrainingPlan = ViewBindings.findChildViewById<View>(view, R.id.btn_filter_training_plan) as View?
                if (btnFilterTrainingPlan != null) {
                    val bottomBarButtons = OptionCardBinding.bind(btnFilterTrainingPlan)
                    missingId = R.id.item_search_training_plan
                    val itemSearchTrainingPlan = ViewBindings.findChildViewById<View>(view, R.id.item_search_training_plan) as View?
                    if (itemSearchTrainingPlan != null) {
                        val searchBinding = DynamicRowBinding.bind2(itemSearchTrainingPlan)
                        missingId = R.id.toolbar_component
                        val toolbarComponent =
                            ViewBindings.findChildViewById<View>(view, R.id.toolbar_component) as ToolbarComponent?
                        if (toolbarComponent != null) {
                            missingId = R.id.tv_showing_routines
                            val tvShowingRoutines = ViewBindings.findChildViewById<View>(view, R.id.tv_showing_routines) as TextView?
                            if (tvShowingRoutines != null) {
                                missingId = R.id.tv_showing_routines_title
                                val tvShowingRoutinesTitle =
                                    ViewBindings.findChildViewById<View>(view, R.id.tv_showing_routines_title) as TextView?
                                if (tvShowingRoutinesTitle != null) {
                                    val binding = ReorderableBinding(
                                        view as LinearLayout,
                                        bottomBarButtons,
                                        searchBinding,
                                        toolbarComponent,
                                        tvShowingRoutines,
                                        tvShowingRoutinesTitle,
                                        4
                                    )
                                    // Only objectives that have routines can be filtered
                                    val objectives = HashMap<Int, String>()
                                    // Maps each objective id to its name, and a repeated id keeps
                                    // the name of the last row seen. The HashMap's iteration
                                    // order, not the row order, decides how the names are listed
                                    // in the filter dialog.
                                    for (row in obsaLinModel.rows) {
                                        val objective = row.first
                                        if (row.second.isNotEmpty()) {
                                            objectives[objective.idObjective] = objective.objective
                                        }
                                    }
                                    // The header gets the fragment manager so it can show the
                                    // filter dialog, and it gets tabIndex, which is passed on as
                                    // the dialog's color.
                                    return RoutineFilterViewHolder(
                                        delegate = delegate,
                                        objectives = objectives,
                                        childFragmentManager = fragmentManager,
                                        binding = binding,
                                        tabIndex = tabIndex
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the saved id
                // into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // Objective rows: onBindViewHolder later casts the binding's secondChild to
            // RecyclerView and its thirdChild to TextView.
            2 -> {
                val view = inflater.inflate(R.layout.item_self_training_by_objective, parent, false)
                var missingId = R.id.guideline
                val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
                if (guideline != null) {
                    missingId = R.id.rv_templates_by_objective
                    val rvTemplatesByObjective =
                        ViewBindings.findChildViewById<View>(view, R.id.rv_templates_by_objective) as RecyclerView?
                    if (rvTemplatesByObjective != null) {
                        missingId = R.id.tv_objective_title
                        val tvObjectiveTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_objective_title) as TextView?
                        if (tvObjectiveTitle != null) {
                            return ObjectiveViewHolder(
                                delegate = delegate,
                                binding = ConstraintRootBinding(
                                    view as ConstraintLayout,
                                    guideline,
                                    rvTemplatesByObjective,
                                    tvObjectiveTitle,
                                    3
                                )
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Any other type, in practice 1, builds a template row; onBindViewHolder casts the
                // binding's second field to ImageView and its third field to TextView.
                val view = inflater.inflate(R.layout.item_self_training_template, parent, false)
                var missingId = R.id.guideline
                val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
                if (guideline != null) {
                    missingId = R.id.iv_self_training_template
                    val ivObsaLinTemplate =
                        ViewBindings.findChildViewById<View>(view, R.id.iv_self_training_template) as ImageView?
                    if (ivObsaLinTemplate != null) {
                        missingId = R.id.tv_self_training_template
                        val tvObsaLinTemplate =
                            ViewBindings.findChildViewById<View>(view, R.id.tv_self_training_template) as TextView?
                        if (tvObsaLinTemplate != null) {
                            return BindingViewHolder(
                                binding = ProductShopRowBinding(
                                    view as FrameLayout,
                                    guideline,
                                    ivObsaLinTemplate,
                                    tvObsaLinTemplate,
                                    4
                                )
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shifts past the header, so position 1 maps to index 0 of the active list; the header
        // itself gets -1 and never uses it.
        val pos = position - 1
        // Dispatch is by holder class rather than by view type, so each branch must match the
        // holder that onCreateViewHolder built for that type.
        when (holder) {
            is RoutineFilterViewHolder -> {
                (holder.binding.layoutButtonAssignRoutine as ToolbarComponent).toolbarBinding.actionButton.setOnClickListener {
                    holder.delegate.onRefresh()
                }

                (holder.binding.bottomBarButtons as OptionCardBinding).cardviewItemOption.setOnClickListener {
                    // Item 0 is the "all routines" entry, and items from 1 on are the objective
                    // names in the HashMap's value order. RoutineFilterSelectionListener maps a
                    // pick at index n back to keys.toList()[n - 1], which lines up because a map's
                    // keys and values iterate in the same order.
                    val dialog = SingleSelectorDialogFragment.Factory.newInstance(
                        title = context.getString(R.string.btn_txt_filter_by),
                        items = ArrayList(listOf(context.getString(R.string.txt_all_routine))
                            .plus(holder.objectives.values.toList())),
                        color = holder.tabIndex,
                    )
                    dialog.show(holder.childFragmentManager, null)
                    // The listener dismisses the dialog itself once an item is picked.
                    dialog.setListener(RoutineFilterSelectionListener(holder, dialog))
                }

                (holder.binding.bottomBarButtons as OptionCardBinding).text.text =
                    holder.itemView.context.getString(R.string.btn_txt_filter_by)
                (holder.binding.bottomBarButtons as OptionCardBinding).icon.setImageDrawable(
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_filter)
                )

                // add returns false for a holder seen before, so rebinding the header doesn't
                // stack several watchers on one search field, each of which would schedule its own
                // search.
                if (watchedSearchHolders.add(holder)) {
                    val textWatcher = SearchTextWatcher(holder)
                    holder.searchInput.addTextChangedListener(textWatcher)
                }
            }

            is ObjectiveViewHolder -> {
                // Here pos indexes obsaLinModel.rows, because type 2 is only handed out while
                // filterActive is false.
                val item = obsaLinModel.rows[pos]
                val existTp = item.second.isNotEmpty()

                // Both branches set visibility explicitly, because a recycled holder may arrive
                // with the title and list hidden or shown by an earlier row.
                if (existTp) {
                    with(holder.binding) {
                        (thirdChild as TextView).text = item.first.objective

                        thirdChild.isVisible = true

                        // Set up the recyclerview
                        with(secondChild as RecyclerView) {
                            setHasFixedSize(true)
                            // A new ObjectiveTemplateAdapter is built on every bind, so the nested
                            // list always shows this row's templates and reports to the same
                            // callback as the parent.
                            adapter = ObjectiveTemplateAdapter(
                                context = this@ObsaLinAdapter.context,
                                delegate = holder.delegate,
                                objectiveTemplates = item
                            )

                            isVisible = true
                        }
                    }

                } else {
                    // An objective with no templates keeps its row but shows neither its title nor
                    // its list.
                    with(holder.binding) {
                        thirdChild.isVisible = false
                        secondChild.isVisible = false
                    }
                }
            }

            is BindingViewHolder -> {
                // The listener receives the adapter, the raw adapter position (which still counts
                // the header) and the holder.
                holder.itemView.setOnClickListener(
                    SingleSelectOrRemoveClickListener(
                        this,
                        position,
                        holder
                    )
                )

                // pos indexes filterList, because template rows exist only while filterActive is
                // true.
                val item = filterList[pos]
                val template = item.first
                // A null or empty description falls back to the no-title string.
                val noTitle = template.description.isNullOrEmpty()

                with(holder.binding) {
                    if (noTitle) {
                        (third as TextView).text = context.getString(R.string.txt_no_title)
                    } else {
                        (third as TextView).text = template.description
                    }

                    with(second as ImageView) {
                        // The picture comes from the pair's Objective rather than from the
                        // Template; DiskCacheStrategy.ALL keeps both the original and the
                        // transformed images in Glide's disk cache.
                        val image = item.second.pictureUrl

                        Glide.with(this).load(image).thumbnail(
                            Glide.with(this).load(null as String?)
                        ).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
                    }
                }
            }
        }
    }
}
