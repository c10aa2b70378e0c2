/*
 * View binding for a diary score item that can sit on one of three root kinds, recorded in
 * rootType by whichever constructor ran. Each constructor stores the root and fills the same seven
 * role fields from differently typed views, so most fields are declared as View. A caller needing
 * a specific type casts according to rootType. bind looks up the card variant's children by id,
 * stops at the first one missing and throws with that id's resource name. getRoot switches on
 * rootType to return the root.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiaryItemScoreBinding implements ViewBinding {

    // 0: ConstraintLayout root, 1: CardView root, 2: LinearLayout root
    public final int rootType;

    /**
     * Declared as ViewGroup so all three root kinds fit; getRoot narrows it again by rootType.
     */
    public final ViewGroup root;

    /**
     * Holds a LinearLayout, a ContentLoadingProgressBar or a Button in the LinearLayout, CardView
     * and ConstraintLayout constructors respectively.
     */
    public final View progressView;

    /**
     * Holds a HeaderAssistant, a TextView or a Button, in the same constructor order.
     */
    public final View subtitleView;

    /**
     * Holds a LineChartExt in the LinearLayout variant and a Guideline in the other two.
     */
    public final View guideline;

    /**
     * Holds a LinearLayout, a TextView or an ImageView, in the same constructor order.
     */
    public final View titleView;

    public final TextView actionText;

    public final TextView scoreText;

    /**
     * Holds a TextView in the LinearLayout and CardView variants and a ShapeableImageView in the
     * ConstraintLayout one.
     */
    public final View subscoreView;

    /**
     * LinearLayout variant, rootType 2; which field each parameter fills is set by the assignments
     * below, for example headerToolbar becomes subtitleView.
     */
    public DiaryItemScoreBinding(final LinearLayout root, final LinearLayout llDiaryItemInfoScorePercentage,
            final HeaderAssistant headerToolbar, final LineChartExt lineChartDiaryItemInfoScoreFace,
            final LinearLayout llDiaryItemInfoScoreFace, final TextView tvDiaryItemInfoScoreFaceAction,
            final TextView tvDiaryItemInfoScoreFaceSubtitle,
            final TextView tvDiaryItemInfoScoreFaceTitle) {
        this.rootType = 2;
        this.root = root;
        this.progressView = llDiaryItemInfoScorePercentage;
        this.subtitleView = headerToolbar;
        this.guideline = lineChartDiaryItemInfoScoreFace;
        this.titleView = llDiaryItemInfoScoreFace;
        this.actionText = tvDiaryItemInfoScoreFaceAction;
        this.scoreText = tvDiaryItemInfoScoreFaceSubtitle;
        this.subscoreView = tvDiaryItemInfoScoreFaceTitle;
    }

    /**
     * Each id is checked in turn, and the first lookup that returns null leaves the labelled
     * block. For example, if the guideline is found but the percentage progress bar is not, id
     * still holds the progress bar's id when the exception is built.
     */
    @NonNull
    public static DiaryItemScoreBinding bind(@NonNull final View root) {

        int id;
        // Labelled block used as a forward jump; its last statement returns, so reaching the code
        // after it always means a view was missing.
        missingId: {
            id = R.id.guideline;
            final Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.pb_diary_item_info_score_percentage;
            final ContentLoadingProgressBar pbDiaryItemInfoScorePercentage = (ContentLoadingProgressBar) ViewBindings.findChildViewById(root, id);
            if (pbDiaryItemInfoScorePercentage == null) {
                break missingId;
            }

            id = R.id.tv_diary_item_info_score_percentage_details_action;
            final TextView tvDiaryItemInfoScorePercentageDetailsAction = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDiaryItemInfoScorePercentageDetailsAction == null) {
                break missingId;
            }

            id = R.id.tv_diary_item_info_score_percentage_score;
            final TextView tvDiaryItemInfoScorePercentageScore = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDiaryItemInfoScorePercentageScore == null) {
                break missingId;
            }

            id = R.id.tv_diary_item_info_score_percentage_subtitle;
            final TextView tvDiaryItemInfoScorePercentageSubtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDiaryItemInfoScorePercentageSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_diary_item_info_score_percentage_title;
            final TextView tvDiaryItemInfoScorePercentageTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDiaryItemInfoScorePercentageTitle == null) {
                break missingId;
            }

            id = R.id.tv_diary_item_info_score_porcentage_subscore;
            final TextView tvDiaryItemInfoScoreSubscore = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDiaryItemInfoScoreSubscore == null) {
                break missingId;
            }

            // Only the card variant is built here, so any root that is not a CardView makes this
            // cast throw ClassCastException.
            return new DiaryItemScoreBinding((CardView) root, guideline, pbDiaryItemInfoScorePercentage, tvDiaryItemInfoScorePercentageDetailsAction, tvDiaryItemInfoScorePercentageScore, tvDiaryItemInfoScorePercentageSubtitle, tvDiaryItemInfoScorePercentageTitle, tvDiaryItemInfoScoreSubscore);
        }
        // getResourceName gives the id's package:type/name form for the message, and throws
        // Resources.NotFoundException if the id has no name.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The casts return the same object; the default branch covers rootType 2.
        switch (rootType) {
            case 0: return (ConstraintLayout) root;
            case 1: return (CardView) root;
            default: return (LinearLayout) root;
        }
    }

    /**
     * CardView variant, rootType 1, the one bind creates.
     */
    public DiaryItemScoreBinding(final CardView root, final Guideline guideline,
            final ContentLoadingProgressBar pbDiaryItemInfoScorePercentage,
            final TextView tvDiaryItemInfoScorePercentageDetailsAction,
            final TextView tvDiaryItemInfoScorePercentageScore,
            final TextView tvDiaryItemInfoScorePercentageSubtitle,
            final TextView tvDiaryItemInfoScorePercentageTitle,
            final TextView tvDiaryItemInfoScoreSubscore) {
        this.rootType = 1;
        this.root = root;
        this.guideline = guideline;
        this.progressView = pbDiaryItemInfoScorePercentage;
        this.actionText = tvDiaryItemInfoScorePercentageDetailsAction;
        this.scoreText = tvDiaryItemInfoScorePercentageScore;
        this.subtitleView = tvDiaryItemInfoScorePercentageSubtitle;
        this.titleView = tvDiaryItemInfoScorePercentageTitle;
        this.subscoreView = tvDiaryItemInfoScoreSubscore;
    }

    /**
     * ConstraintLayout variant, rootType 0; bind never creates it, so it comes from direct
     * construction.
     */
    public DiaryItemScoreBinding(final ConstraintLayout root, final Button cvDiaryItemInfoScore,
            final Button cvDiaryItemInfoScoreTitle, final Guideline guideline,
            final ImageView ivDiaryItemInfoScore, final ShapeableImageView ivDiaryItemInfoScoreFace,
            final TextView tvDiaryItemInfoScoreStatus, final TextView tvDiaryItemInfoScoreTitle) {
        this.rootType = 0;
        this.root = root;
        this.progressView = cvDiaryItemInfoScore;
        this.subtitleView = cvDiaryItemInfoScoreTitle;
        this.guideline = guideline;
        this.titleView = ivDiaryItemInfoScore;
        this.subscoreView = ivDiaryItemInfoScoreFace;
        this.actionText = tvDiaryItemInfoScoreStatus;
        this.scoreText = tvDiaryItemInfoScoreTitle;
    }
}
