/*
 * Turns a list of BindingVisitor items into RecyclerView rows, with one layout per
 * DiaryComponentEnum value. getItemViewType reads each item's type(). onCreateViewHolder inflates
 * the matching layout, checks that every required child view is present and wraps those views in a
 * typed binding inside a DiaryViewHolder subclass. onBindViewHolder then passes the item to that
 * holder's bind, which lets the visitor work on the binding. The bound flags are shared state
 * indexed by the same positions as items, and onViewRecycled lets each holder release its
 * resources through recycle().
 */
package app.diary.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconButtonBinding
import app.binding.MultiTextBinding as LastWeightInfoBinding
import app.binding2.DiaryItemScoreBinding as ContentLayoutBinding
import app.diary.controller.BindingVisitor
import app.ui.bindings.AlternateLinearItemBinding
import app.ui.bindings.ConstraintBinding
import app.ui.bindings.DetailBinding
import app.ui.bindings.DiaryItemBinding
import app.ui.bindings.HeaderFrameBinding
import app.ui.bindings.ImageCardBinding
import app.ui.bindings.ListHeaderBinding
import app.ui.bindings.SessionBinding as NoDataBinding
import app.ui.bindings.RecyclerBinding
import app.ui.bindings.ScorePercentageBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import androidx.viewbinding.ViewBindings

/**
 * items is kept by reference and read on every call. Its size gives the row count, and each
 * element's type() picks the row layout.
 */
class DiaryAdapter(val items: ArrayList<BindingVisitor>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Each position is bound only once; later binds are skipped.
    val bound = ArrayList<Boolean>().apply {
        repeat(items.size) { add(false) }
    }

    override fun getItemCount() = items.size

    /**
     * Returns the raw integer of the item's DiaryComponentEnum. onCreateViewHolder tests these
     * integers in a fixed order (header, assistant, weight, training, diet, diary, chat, shop,
     * rewards), so the first branch whose value matches decides the layout.
     */
    override fun getItemViewType(position: Int) = items[position].type().value

    // Every component layout is inflated and its child views are looked up by hand;
    // the first missing child view is reported by its resource name.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // One inflater from the parent's context serves every branch. Each layout is inflated with
        // attachToRoot false because RecyclerView attaches rows itself, while passing parent still
        // lets the root's layout params be generated.
        val inflater = LayoutInflater.from(parent.context)

        // The header row requires a single HeaderAssistant child. The root is cast to FrameLayout,
        // so a layout with a different root type fails with ClassCastException instead of the
        // missing-view message.
        if (viewType == DiaryComponentEnum.HEADER.value) {
            val root = inflater.inflate(R.layout.component_header_asssistant_diary, parent, false)
            // findChildViewById returns null when no descendant has the ID, and the nullable cast
            // keeps that null; a view of another class with the same ID would still fail the cast.
            val assistant = ViewBindings.findChildViewById<View>(root, R.id.header_assistant_main_diary) as HeaderAssistant?
            if (assistant == null) {
                // getResourceName yields the full package:type/entry name of the ID, so the
                // exception points at the exact view rather than a bare number.
                val message = "Missing required view with ID: " +
                    root.resources.getResourceName(R.id.header_assistant_main_diary)
                throw NullPointerException(message)
            }
            val layout = root as FrameLayout
            return HeaderViewHolder(HeaderFrameBinding(layout, assistant))
        }

        // The assistant row needs content_layout, layout_loading, progressBar_loading and
        // tv_diary_weight_title. missingId begins at the title ID because that lookup is the only
        // one without an else branch: if it alone returns null, control falls out of the ifs with
        // the initial value intact.
        if (viewType == DiaryComponentEnum.ASSISTANT.value) {
            val root = inflater.inflate(R.layout.component_your_assistant, parent, false)
            var missingId = R.id.tv_diary_weight_title
            // content_layout is looked up as a plain View and then wrapped by its own binding
            // class, because it is a nested layout rather than a single widget.
            val contentView: View? = ViewBindings.findChildViewById<View>(root, R.id.content_layout)
            if (contentView != null) {
                val content = ContentLayoutBinding.bind(contentView)
                // The LinearLayout root is given to AlternateLinearItemBinding in two argument
                // positions, next to the content binding and the loading layout.
                val layout = root as LinearLayout
                val layoutLoading = ViewBindings.findChildViewById<View>(root, R.id.layout_loading) as LinearLayout?
                if (layoutLoading != null) {
                    // The progress bar and the title are tested for presence only; neither
                    // reference is passed into the binding.
                    if ((ViewBindings.findChildViewById<View>(root, R.id.progressBar_loading) as ProgressBar?) != null) {
                        if ((ViewBindings.findChildViewById<View>(root, R.id.tv_diary_weight_title) as TextView?) != null) {
                            return AlternateLinearBindingHolder(
                                AlternateLinearItemBinding(layout, content, layout, layoutLoading)
                            )
                        }
                    } else {
                        missingId = R.id.progressBar_loading
                    }
                } else {
                    missingId = R.id.layout_loading
                }
            } else {
                missingId = R.id.content_layout
            }
            // Any failed lookup in this branch ends here. Example: if content_layout and
            // layout_loading are present but progressBar_loading is absent, missingId is set to
            // progressBar_loading, and the message is the fixed prefix followed by that resource
            // name.
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }

        // The weight row checks, in order, the manual and new-weight icon buttons, the info panel
        // with nine text views inside it, then the loading layout, progress bar and title. The
        // first null stops the chain, and the root must be a ConstraintLayout.
        if (viewType == DiaryComponentEnum.WEIGHT.value) {
            val root = inflater.inflate(R.layout.component_last_weight, parent, false)
            // As in the assistant branch, the title is the only root-level lookup without an else,
            // so it serves as the starting value.
            var missingId = R.id.tv_diary_weight_title
            val manualButtonView: View? = ViewBindings.findChildViewById<View>(root, R.id.btn_manual_register_weight)
            if (manualButtonView != null) {
                // Each icon button is a nested layout wrapped in IconButtonBinding; only the bound
                // object, not the raw view, goes into ConstraintBinding.
                val manualButton = IconButtonBinding.bind(manualButtonView)
                val newWeightButtonView: View? = ViewBindings.findChildViewById<View>(root, R.id.btn_register_new_weight)
                if (newWeightButtonView != null) {
                    val newWeightButton = IconButtonBinding.bind(newWeightButtonView)
                    val infoView: View? = ViewBindings.findChildViewById<View>(root, R.id.layout_last_weight_info)
                    if (infoView != null) {
                        // Inside the info panel the pattern changes: infoMissingId is set to the
                        // next ID just before each lookup. When a lookup returns null, the nested
                        // ifs unwind and the panel throw below names that view. These lookups
                        // search infoView, not root.
                        var infoMissingId = R.id.container_card_last_weight
                        // The card container inside the panel is checked but not kept.
                        if ((ViewBindings.findChildViewById<View>(infoView, R.id.container_card_last_weight) as LinearLayout?) != null) {
                            infoMissingId = R.id.tv_info_rectangle_left_bottom
                            val leftBottom = ViewBindings.findChildViewById<View>(infoView, R.id.tv_info_rectangle_left_bottom) as TextView?
                            if (leftBottom != null) {
                                infoMissingId = R.id.tv_info_rectangle_left_middle
                                val leftMiddle = ViewBindings.findChildViewById<View>(infoView, R.id.tv_info_rectangle_left_middle) as TextView?
                                if (leftMiddle != null) {
                                    infoMissingId = R.id.tv_info_rectangle_left_top
                                    val leftTop = ViewBindings.findChildViewById<View>(infoView, R.id.tv_info_rectangle_left_top) as TextView?
                                    if (leftTop != null) {
                                        infoMissingId = R.id.tv_info_rectangle_middle_bottom
                                        val middleBottom =
                                            ViewBindings.findChildViewById<View>(infoView, R.id.tv_info_rectangle_middle_bottom) as TextView?
                                        if (middleBottom != null) {
                                            infoMissingId = R.id.tv_info_rectangle_middle_middle
                                            val middleMiddle =
                                                ViewBindings.findChildViewById<View>(infoView, R.id.tv_info_rectangle_middle_middle) as TextView?
                                            if (middleMiddle != null) {
                                                infoMissingId = R.id.tv_info_rectangle_middle_top
                                                val middleTop =
                                                    ViewBindings.findChildViewById<View>(infoView, R.id.tv_info_rectangle_middle_top) as TextView?
                                                if (middleTop != null) {
                                                    infoMissingId = R.id.tv_info_rectangle_right_bottom
                                                    val rightBottom =
                                                        ViewBindings.findChildViewById<View>(infoView, R.id.tv_info_rectangle_right_bottom) as TextView?
                                                    if (rightBottom != null) {
                                                        infoMissingId = R.id.tv_info_rectangle_right_middle
                                                        val rightMiddle =
                                                            ViewBindings.findChildViewById<View>(infoView, R.id.tv_info_rectangle_right_middle) as TextView?
                                                        if (rightMiddle != null) {
                                                            infoMissingId = R.id.tv_info_rectangle_right_top
                                                            val rightTop =
                                                                ViewBindings.findChildViewById<View>(infoView, R.id.tv_info_rectangle_right_top) as TextView?
                                                            if (rightTop != null) {
                                                                // The panel root is cast to FrameLayout. The nine
                                                                // text views are passed column by column (left,
                                                                // middle, then right), each column as bottom,
                                                                // middle, top. Swapping two of them would still
                                                                // compile, since all nine share the TextView type.
                                                                val info = LastWeightInfoBinding(
                                                                    infoView as FrameLayout,
                                                                    leftBottom, leftMiddle, leftTop,
                                                                    middleBottom, middleMiddle, middleTop,
                                                                    rightBottom, rightMiddle, rightTop,
                                                                )
                                                                // Root-level loading checks come only after the
                                                                // whole panel is bound. Their failures fall to the
                                                                // root throw just below, not to the panel throw.
                                                                val layoutLoading =
                                                                    ViewBindings.findChildViewById<View>(root, R.id.layout_loading) as LinearLayout?
                                                                if (layoutLoading != null) {
                                                                    if ((ViewBindings.findChildViewById<View>(root, R.id.progressBar_loading) as ProgressBar?) != null) {
                                                                        if ((ViewBindings.findChildViewById<View>(root, R.id.tv_diary_weight_title) as TextView?) != null) {
                                                                            return WeightViewHolder(
                                                                                ConstraintBinding(
                                                                                    root as ConstraintLayout,
                                                                                    manualButton,
                                                                                    newWeightButton,
                                                                                    info,
                                                                                    layoutLoading,
                                                                                )
                                                                            )
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.progressBar_loading
                                                                    }
                                                                } else {
                                                                    missingId = R.id.layout_loading
                                                                }
                                                                // Reports root-level failures met after the panel
                                                                // was complete: layout_loading, progressBar_loading
                                                                // or, by its starting value, tv_diary_weight_title.
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: " +
                                                                        root.resources.getResourceName(missingId)
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached from any failed lookup inside the panel. Example: the container
                        // and left_bottom are found but left_middle is null. infoMissingId was set
                        // to left_middle just before that lookup, so the message names it.
                        throw NullPointerException(
                            "Missing required view with ID: " + infoView.resources.getResourceName(infoMissingId)
                        )
                    }
                    // Reached only when layout_last_weight_info itself is null, because every path
                    // inside the panel block either returns or throws.
                    missingId = R.id.layout_last_weight_info
                } else {
                    missingId = R.id.btn_register_new_weight
                }
            } else {
                missingId = R.id.btn_manual_register_weight
            }
            // Covers the two buttons and the panel view itself.
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }

        // The training row mixes both patterns. Root-level lookups set missingId in else branches,
        // starting at progressBar_loading because that check has no else. The content card inside
        // uses contentMissingId, which is set ahead of each lookup.
        if (viewType == DiaryComponentEnum.TRAINING.value) {
            val root = inflater.inflate(R.layout.component_training_plan, parent, false)
            var missingId = R.id.progressBar_loading
            val assignButtonView: View? = ViewBindings.findChildViewById<View>(root, R.id.btn_auto_assign_routine)
            if (assignButtonView != null) {
                val assignButton = IconButtonBinding.bind(assignButtonView)
                val contentView: View? = ViewBindings.findChildViewById<View>(root, R.id.content_layout)
                if (contentView != null) {
                    // Card lookups search contentView. The guideline is only checked; the six
                    // remaining views are kept in ScorePercentageBinding together with the card
                    // itself.
                    var contentMissingId = R.id.guideline
                    if ((ViewBindings.findChildViewById<View>(contentView, R.id.guideline) as Guideline?) != null) {
                        contentMissingId = R.id.iv_diary_item_info_score_percentage
                        val scoreIcon =
                            ViewBindings.findChildViewById<View>(contentView, R.id.iv_diary_item_info_score_percentage) as AppCompatImageView?
                        if (scoreIcon != null) {
                            contentMissingId = R.id.pb_diary_item_info_score_percentage
                            val scoreProgress =
                                ViewBindings.findChildViewById<View>(contentView, R.id.pb_diary_item_info_score_percentage) as ProgressBar?
                            if (scoreProgress != null) {
                                contentMissingId = R.id.tv_diary_item_info_score_percentage_details_action
                                val detailsAction = ViewBindings.findChildViewById<View>(contentView, R.id.tv_diary_item_info_score_percentage_details_action) as TextView?
                                if (detailsAction != null) {
                                    contentMissingId = R.id.tv_diary_item_info_score_percentage_subtitle
                                    val subtitle = ViewBindings.findChildViewById<View>(contentView, R.id.tv_diary_item_info_score_percentage_subtitle) as TextView?
                                    if (subtitle != null) {
                                        contentMissingId = R.id.tv_diary_item_info_score_percentage_title
                                        val title = ViewBindings.findChildViewById<View>(contentView, R.id.tv_diary_item_info_score_percentage_title) as TextView?
                                        if (title != null) {
                                            contentMissingId = R.id.tv_diary_item_info_score_porcentage_subscore
                                            val subscore = ViewBindings.findChildViewById<View>(contentView, R.id.tv_diary_item_info_score_porcentage_subscore) as TextView?
                                            if (subscore != null) {
                                                // contentView must be a CardView here, and the
                                                // arguments follow the lookup order above: icon,
                                                // progress, details action, subtitle, title,
                                                // subscore.
                                                val content = ScorePercentageBinding(
                                                    contentView as CardView,
                                                    scoreIcon,
                                                    scoreProgress,
                                                    detailsAction,
                                                    subtitle,
                                                    title,
                                                    subscore,
                                                )
                                                // The no-data area is another nested layout bound
                                                // through its own class, so this row carries both
                                                // the content card and a separate no-data view.
                                                val noDataView: View? = ViewBindings.findChildViewById<View>(root, R.id.content_layout_not_data)
                                                if (noDataView != null) {
                                                    val noData = NoDataBinding.bind(noDataView)
                                                    val layoutLoading =
                                                        ViewBindings.findChildViewById<View>(root, R.id.layout_loading) as LinearLayout?
                                                    if (layoutLoading != null) {
                                                        if ((ViewBindings.findChildViewById<View>(root, R.id.progressBar_loading) as ProgressBar?) != null) {
                                                            // missingId switches to the title only once the
                                                            // progress bar is found. A missing progress bar
                                                            // therefore keeps the starting value, a missing
                                                            // title reports its own ID, and both fall to the
                                                            // throw below.
                                                            missingId = R.id.tv_diary_training_diary_title
                                                            val trainingTitle =
                                                                ViewBindings.findChildViewById<View>(root, R.id.tv_diary_training_diary_title) as TextView?
                                                            if (trainingTitle != null) {
                                                                return LinearBindingHolder(
                                                                    DetailBinding(
                                                                        root as LinearLayout,
                                                                        assignButton,
                                                                        content,
                                                                        noData,
                                                                        layoutLoading,
                                                                        trainingTitle,
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    } else {
                                                        missingId = R.id.layout_loading
                                                    }
                                                } else {
                                                    missingId = R.id.content_layout_not_data
                                                }
                                                // Handles every root-level failure met after the
                                                // card was bound: content_layout_not_data,
                                                // layout_loading, progressBar_loading or
                                                // tv_diary_training_diary_title.
                                                throw NullPointerException(
                                                    "Missing required view with ID: " +
                                                        root.resources.getResourceName(missingId)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached from any failed lookup inside the card; the name is resolved through
                    // contentView's resources.
                    throw NullPointerException(
                        "Missing required view with ID: " + contentView.resources.getResourceName(contentMissingId)
                    )
                }
                // Set only when content_layout itself is null, since the card block always returns
                // or throws.
                missingId = R.id.content_layout
            } else {
                missingId = R.id.btn_auto_assign_routine
            }
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }

        // The diet row needs the generate button, the content and no-data layouts, the loading
        // layout, the progress bar, the healthy-life text and the title label. The root must be a
        // LinearLayout, and the title label is checked but not kept.
        if (viewType == DiaryComponentEnum.DIET.value) {
            val root = inflater.inflate(R.layout.component_diet_today, parent, false)
            var missingId = R.id.progressBar_loading
            val generateButtonView: View? = ViewBindings.findChildViewById<View>(root, R.id.btn_diary_generate_diet)
            if (generateButtonView != null) {
                val generateButton = IconButtonBinding.bind(generateButtonView)
                val contentView: View? = ViewBindings.findChildViewById<View>(root, R.id.content_layout)
                if (contentView != null) {
                    val content = ContentLayoutBinding.bind(contentView)
                    val noDataView: View? = ViewBindings.findChildViewById<View>(root, R.id.content_layout_not_data)
                    if (noDataView != null) {
                        val noData = NoDataBinding.bind(noDataView)
                        val layoutLoading = ViewBindings.findChildViewById<View>(root, R.id.layout_loading) as LinearLayout?
                        if (layoutLoading != null) {
                            if ((ViewBindings.findChildViewById<View>(root, R.id.progressBar_loading) as ProgressBar?) != null) {
                                // Set once the progress bar is found, so that a missing
                                // healthy-life text is named; a missing progress bar keeps the
                                // starting value.
                                missingId = R.id.tv_diary_help_a_healthy_life
                                val healthyLife = ViewBindings.findChildViewById<View>(root, R.id.tv_diary_help_a_healthy_life) as TextView?
                                if (healthyLife != null) {
                                    if ((ViewBindings.findChildViewById<View>(root, R.id.tv_diary_title_label) as TextView?) != null) {
                                        return DietViewHolder(
                                            DiaryItemBinding(
                                                root as LinearLayout,
                                                generateButton,
                                                content,
                                                noData,
                                                layoutLoading,
                                                healthyLife,
                                            )
                                        )
                                    }
                                    // Reached only when the healthy-life text exists but the title
                                    // label does not, so it replaces the ID set before the
                                    // previous lookup.
                                    missingId = R.id.tv_diary_title_label
                                }
                            }
                        } else {
                            missingId = R.id.layout_loading
                        }
                    } else {
                        missingId = R.id.content_layout_not_data
                    }
                } else {
                    missingId = R.id.content_layout
                }
            } else {
                missingId = R.id.btn_diary_generate_diet
            }
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }

        // The diary row checks the no-data layout, frame_content, the register button, the loading
        // views, the inner RecyclerView and the title label. frame_content is checked but not
        // kept, and the root must be a ConstraintLayout. ListHeaderBinding takes the loading
        // layout and title before the root, an order unlike the other bindings.
        if (viewType == DiaryComponentEnum.DIARY.value) {
            val root = inflater.inflate(R.layout.component_your_diary, parent, false)
            var missingId = R.id.progressBar_loading
            val noDataView: View? = ViewBindings.findChildViewById<View>(root, R.id.content_layout_not_data)
            if (noDataView != null) {
                val noData = NoDataBinding.bind(noDataView)
                if ((ViewBindings.findChildViewById<View>(root, R.id.frame_content) as FrameLayout?) != null) {
                    val registerButtonView: View? = ViewBindings.findChildViewById<View>(root, R.id.item_btn_diary_register_new_weight)
                    if (registerButtonView != null) {
                        val registerButton = IconButtonBinding.bind(registerButtonView)
                        val layoutLoading = ViewBindings.findChildViewById<View>(root, R.id.layout_loading) as LinearLayout?
                        if (layoutLoading != null) {
                            if ((ViewBindings.findChildViewById<View>(root, R.id.progressBar_loading) as ProgressBar?) != null) {
                                // Set after the progress bar check succeeds, so a missing
                                // RecyclerView is named by it; a missing title label overwrites it
                                // below.
                                missingId = R.id.rv_your_diary_items
                                val diaryItems = ViewBindings.findChildViewById<View>(root, R.id.rv_your_diary_items) as RecyclerView?
                                if (diaryItems != null) {
                                    val titleLabel = ViewBindings.findChildViewById<View>(root, R.id.tv_diary_title_label) as TextView?
                                    if (titleLabel != null) {
                                        return AlternateConstraintBindingHolder(
                                            ListHeaderBinding(
                                                layoutLoading,
                                                titleLabel,
                                                root as ConstraintLayout,
                                                diaryItems,
                                                registerButton,
                                                noData,
                                            )
                                        )
                                    }
                                    missingId = R.id.tv_diary_title_label
                                }
                            }
                        } else {
                            missingId = R.id.layout_loading
                        }
                    } else {
                        missingId = R.id.item_btn_diary_register_new_weight
                    }
                } else {
                    missingId = R.id.frame_content
                }
            } else {
                missingId = R.id.content_layout_not_data
            }
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }

        // The chat row sets missingId just before every lookup instead of in else branches, so one
        // throw at the end names the first absent view. Eight views are checked, yet only the card
        // and the badge join the root in ImageCardBinding, and the root must be a LinearLayout.
        if (viewType == DiaryComponentEnum.CHAT.value) {
            val root = inflater.inflate(R.layout.component_chat, parent, false)
            var missingId = R.id.cardview_item_chat
            val chatCard = ViewBindings.findChildViewById<View>(root, R.id.cardview_item_chat) as CardView?
            if (chatCard != null) {
                missingId = R.id.guideline_horizontal
                if ((ViewBindings.findChildViewById<View>(root, R.id.guideline_horizontal) as Guideline?) != null) {
                    missingId = R.id.guideline_vertical
                    if ((ViewBindings.findChildViewById<View>(root, R.id.guideline_vertical) as Guideline?) != null) {
                        missingId = R.id.iv_badge_chat
                        val badge = ViewBindings.findChildViewById<View>(root, R.id.iv_badge_chat) as ImageView?
                        if (badge != null) {
                            missingId = R.id.iv_chat_icon
                            if ((ViewBindings.findChildViewById<View>(root, R.id.iv_chat_icon) as ImageView?) != null) {
                                missingId = R.id.tv_chat_item_action
                                if ((ViewBindings.findChildViewById<View>(root, R.id.tv_chat_item_action) as TextView?) != null) {
                                    missingId = R.id.tv_chat_item_title
                                    if ((ViewBindings.findChildViewById<View>(root, R.id.tv_chat_item_title) as TextView?) != null) {
                                        missingId = R.id.tv_chat_title
                                        if ((ViewBindings.findChildViewById<View>(root, R.id.tv_chat_title) as TextView?) != null) {
                                            return PollBindingHolder(
                                                ImageCardBinding(root as LinearLayout, chatCard, badge)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }

        // The shop row follows the diary row: frame_content and tv_shop_title are checked only,
        // while the products RecyclerView and the go-to-shop button binding are kept. missingId is
        // set before the RecyclerView and title lookups, so the absence of either is named by the
        // throw below.
        if (viewType == DiaryComponentEnum.SHOP.value) {
            val root = inflater.inflate(R.layout.component_shop, parent, false)
            var missingId = R.id.progressBar_loading
            val shopButtonView: View? = ViewBindings.findChildViewById<View>(root, R.id.btn_shop_diary_go_to_shop)
            if (shopButtonView != null) {
                val shopButton = IconButtonBinding.bind(shopButtonView)
                val noDataView: View? = ViewBindings.findChildViewById<View>(root, R.id.content_layout_not_data)
                if (noDataView != null) {
                    val noData = NoDataBinding.bind(noDataView)
                    if ((ViewBindings.findChildViewById<View>(root, R.id.frame_content) as FrameLayout?) != null) {
                        val layoutLoading = ViewBindings.findChildViewById<View>(root, R.id.layout_loading) as LinearLayout?
                        if (layoutLoading != null) {
                            if ((ViewBindings.findChildViewById<View>(root, R.id.progressBar_loading) as ProgressBar?) != null) {
                                missingId = R.id.rv_shop_diary_products
                                val products = ViewBindings.findChildViewById<View>(root, R.id.rv_shop_diary_products) as RecyclerView?
                                if (products != null) {
                                    missingId = R.id.tv_shop_title
                                    if ((ViewBindings.findChildViewById<View>(root, R.id.tv_shop_title) as TextView?) != null) {
                                        return ConstraintBindingHolder(
                                            RecyclerBinding(
                                                layoutLoading,
                                                root as ConstraintLayout,
                                                products,
                                                shopButton,
                                                noData,
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            missingId = R.id.layout_loading
                        }
                    } else {
                        missingId = R.id.frame_content
                    }
                } else {
                    missingId = R.id.content_layout_not_data
                }
            } else {
                missingId = R.id.btn_shop_diary_go_to_shop
            }
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }

        // The rewards row is not inflated. A new ComposeView is built on the parent's context, so
        // no child views are checked, and bind later hands this view itself to the visitor.
        return if (viewType == DiaryComponentEnum.REWARDS.value) {
            RewardsViewHolder(
                ComposeView(parent.context)
            )
        } else {
            Any() as DiaryViewHolder
        }
    }


    /**
     * The cast below depends on onCreateViewHolder's returning branches, each of which builds a
     * DiaryViewHolder subclass. The holder's bind receives the item at this position as its
     * visitor.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val viewHolder = holder as DiaryViewHolder
        // bind runs at most once per position over the adapter's life, whichever holder later
        // shows that position. The flag is set only after bind returns, so if bind throws, the
        // position stays false and is tried again on the next bind.
        if (!bound[position]) {
            viewHolder.bind(items[position])
            bound[position] = true
        }
    }

    /**
     * Called when RecyclerView puts a holder back in its pool. RewardsViewHolder disposes its
     * composition here, while DietViewHolder, HeaderViewHolder and WeightViewHolder inherit the
     * empty recycle. The position's bound flag is left unchanged.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as DiaryViewHolder
        viewHolder.recycle()
    }
}
