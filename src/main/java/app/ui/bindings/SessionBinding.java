/*
 * Serves several card and header layouts through one class; each factory or constructor sets
 * variant, and getRoot casts root by that value. bind reads an existing MaterialCardView tree as
 * variant 0, inflateCardSession builds a CardView row as variant 3, and inflateSessions builds a
 * LinearLayout header as variant 4. Variants 1 and 2 arise only through the six-argument
 * constructor. The four view fields hold different views in each layout, and the getters offer
 * names that suit each use.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.google.android.material.card.MaterialCardView;
import com.zalnerix.common.ui.ToolbarComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SessionBinding implements ViewBinding {
  // Which layout this binding was built from; decides the type of the root.
  public final int variant;

  /**
   * Typed as ViewGroup so that any of the five root types fits; getRoot restores the concrete
   * type.
   */
  public final ViewGroup root;

  /**
   * Declared as View because it may hold a Guideline, an ImageView or a ToolbarComponent,
   * depending on which factory built the binding.
   */
  public final View guideline4;

  /**
   * View rather than ImageView because the CardView constructor puts a TextView here.
   */
  public final View ivDiaryItemBasicDiaryImage;

  public final TextView tvDiaryItemBasicDiarySubtitle;

  public final TextView tvDiaryItemBasicDiaryTitle;

  /**
   * The caller supplies the variant; inflateSessions passes 4. The image comes before
   * guideline4 here, unlike in field order, and guideline4 accepts any ViewGroup.
   */
  public SessionBinding(ViewGroup root,
      AppCompatImageView ivDiaryItemBasicDiaryImage,
      ViewGroup guideline4,
      TextView tvDiaryItemBasicDiarySubtitle,
      TextView tvDiaryItemBasicDiaryTitle, int variant) {
    this.variant = variant;
    this.root = root;
    this.ivDiaryItemBasicDiaryImage = ivDiaryItemBasicDiaryImage;
    this.guideline4 = guideline4;
    this.tvDiaryItemBasicDiarySubtitle = tvDiaryItemBasicDiarySubtitle;
    this.tvDiaryItemBasicDiaryTitle = tvDiaryItemBasicDiaryTitle;
  }

  @Override
  public View getRoot() {
    // A variant that does not match its root's class throws ClassCastException; every variant
    // above 3 falls through to LinearLayout.
    switch (variant) {
      case 0:
        return (MaterialCardView) root;
      case 1:
        return (ConstraintLayout) root;
      case 2:
        return (FrameLayout) root;
      case 3:
        return (CardView) root;
      default:
        return (LinearLayout) root;
    }
  }

  /**
   * Binds to a view tree that is already inflated, so nothing is inflated or attached here; all
   * four children are required.
   */
  public static SessionBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so the exception names the first view not found; once a
      // lookup breaks out, the later lookups are skipped.
      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline4);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_diary_item_basic_diary_image;
      AppCompatImageView ivDiaryItemBasicDiaryImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_diary_item_basic_diary_image);
      if (ivDiaryItemBasicDiaryImage == null) {
        break missingId;
      }

      id = R.id.tv_diary_item_basic_diary_subtitle;
      TextView tvDiaryItemBasicDiarySubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_diary_item_basic_diary_subtitle);
      if (tvDiaryItemBasicDiarySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_diary_item_basic_diary_title;
      TextView tvDiaryItemBasicDiaryTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_diary_item_basic_diary_title);
      if (tvDiaryItemBasicDiaryTitle == null) {
        break missingId;
      }

      // Uses the MaterialCardView constructor, which sets variant 0; the root must be a
      // MaterialCardView or this cast throws.
      return new SessionBinding((MaterialCardView) rootView, guideline4, ivDiaryItemBasicDiaryImage,
          tvDiaryItemBasicDiarySubtitle, tvDiaryItemBasicDiaryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SessionBinding inflateCardSession(LayoutInflater inflater, ViewGroup parent) {
    // Passing false keeps the new row detached; the parent only supplies layout params, and the
    // caller attaches the row.
    View rootView = inflater.inflate(R.layout.content_card_session_training, parent, false);
    int id;
    missingId: {
      id = R.id.iv_status_session;
      ImageView ivStatusSession = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_status_session);
      if (ivStatusSession == null) {
        break missingId;
      }

      id = R.id.tv_durantion_session;
      TextView tvDurantionSession = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_durantion_session);
      if (tvDurantionSession == null) {
        break missingId;
      }

      id = R.id.tv_name_session;
      TextView tvNameSession = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name_session);
      if (tvNameSession == null) {
        break missingId;
      }

      id = R.id.tv_validated_session;
      TextView tvValidatedSession = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_validated_session);
      if (tvValidatedSession == null) {
        break missingId;
      }

      // Goes through the CardView constructor, which sets variant 3.
      return new SessionBinding((CardView) rootView, ivStatusSession, tvDurantionSession,
          tvNameSession, tvValidatedSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SessionBinding inflateSessions(LayoutInflater inflater, ViewGroup parent) {
    // Same detached inflation; this layout's root must be a LinearLayout for the cast below.
    View rootView = inflater.inflate(R.layout.content_sessions_training, parent, false);
    int id;
    missingId: {
      id = R.id.image_training;
      AppCompatImageView imageTraining = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_training);
      if (imageTraining == null) {
        break missingId;
      }

      id = R.id.toolbar_component;
      ToolbarComponent toolbarComponent = (ToolbarComponent) ViewBindings.findChildViewById(rootView, R.id.toolbar_component);
      if (toolbarComponent == null) {
        break missingId;
      }

      id = R.id.tv_training_description;
      TextView tvTrainingDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_training_description);
      if (tvTrainingDescription == null) {
        break missingId;
      }

      id = R.id.tv_training_title;
      TextView tvTrainingTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_training_title);
      if (tvTrainingTitle == null) {
        break missingId;
      }

      // The toolbar lands in guideline4 and the description in the subtitle slot, so getHeader and
      // getSubtitle return them.
      return new SessionBinding((LinearLayout) rootView, imageTraining, toolbarComponent,
          tvTrainingDescription, tvTrainingTitle, 4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public SessionBinding(CardView root, ImageView ivStatusSession,
      TextView tvDurantionSession, TextView tvNameSession,
      TextView tvValidatedSession) {
    // Each card view goes to a shared slot: the status icon to guideline4, the duration to the
    // subtitle, the name to the title and the validated text to ivDiaryItemBasicDiaryImage.
    this.variant = 3;
    this.root = root;
    this.guideline4 = ivStatusSession;
    this.tvDiaryItemBasicDiarySubtitle = tvDurantionSession;
    this.tvDiaryItemBasicDiaryTitle = tvNameSession;
    this.ivDiaryItemBasicDiaryImage = tvValidatedSession;
  }

  public SessionBinding(MaterialCardView root,
      Guideline guideline4,
      AppCompatImageView ivDiaryItemBasicDiaryImage,
      TextView tvDiaryItemBasicDiarySubtitle,
      TextView tvDiaryItemBasicDiaryTitle) {
    // Stores each view in its matching field with variant 0, the form that bind produces.
    this.variant = 0;
    this.root = root;
    this.guideline4 = guideline4;
    this.ivDiaryItemBasicDiaryImage = ivDiaryItemBasicDiaryImage;
    this.tvDiaryItemBasicDiarySubtitle = tvDiaryItemBasicDiarySubtitle;
    this.tvDiaryItemBasicDiaryTitle = tvDiaryItemBasicDiaryTitle;
  }

  /** The routine adapters' names for the views: the toolbar or status icon. */
  public View getHeader() { return guideline4; }

  /**
   * Another name for guideline4; it returns the same view as getHeader.
   */
  public View getLeadingView() { return guideline4; }

  /** The header's image, or a session's validated date. */
  public View getContainer() { return ivDiaryItemBasicDiaryImage; }

  /**
   * Returns the same view as getContainer.
   */
  public View getImageTraining() { return ivDiaryItemBasicDiaryImage; }

  /**
   * On a session card this is the name text; on a header it is the training title.
   */
  public TextView getTitle() { return tvDiaryItemBasicDiaryTitle; }

  /**
   * Holds the duration on a session card and the description on a header.
   */
  public TextView getSubtitle() { return tvDiaryItemBasicDiarySubtitle; }

  /**
   * Returns root uncast, unlike getRoot, which casts it according to the variant.
   */
  public View getRootLayout() { return root; }
}
