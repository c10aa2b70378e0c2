/*
 * Binds layout item_header_double_text to typed fields. bind finds the title, subtitle and image
 * among the root's descendants and fails with the name of the first one missing.
 * tvTitleHeaderNormal and tvSubtitleHeaderNormal are the same TextView objects as title and
 * subtitle, so text set through either name lands on one view.
 */
package com.zaltalin.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Zaltalin.TgApp.R;

/** View binding of layout item_header_double_text: the title, the subtitle and the image beside them. */
public final class ItemHeaderDoubleTextBinding implements ViewBinding {
  private final View rootView;

  public final TextView title;

  public final TextView subtitle;

  public final ImageView image;

  /** The title and subtitle as AppFitFragment's header names them. */
  public final TextView tvTitleHeaderNormal;

  public final TextView tvSubtitleHeaderNormal;

  private ItemHeaderDoubleTextBinding(View rootView, TextView title, TextView subtitle,
      ImageView image) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
    this.tvTitleHeaderNormal = title;
    this.tvSubtitleHeaderNormal = subtitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemHeaderDoubleTextBinding bind(View rootView) {
    int id;
    // id keeps the last id looked up, so after a break it names the view that was not found.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // Reached only when all three views exist.
      return new ItemHeaderDoubleTextBinding(rootView, title, subtitle, image);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
