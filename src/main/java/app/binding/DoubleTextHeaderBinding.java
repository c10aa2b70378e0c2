/*
 * Finds and holds a header's subtitle text, title text and image inside a ConstraintLayout root.
 * bind looks the three views up by id in that order. It either returns a binding holding all of
 * them or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;
import androidx.viewbinding.ViewBindings;

public final class DoubleTextHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView headerSubtitleDoubleText;

  public final AppCompatTextView headerTitleDoubleText;

  public final AppCompatImageView imageView;

  public DoubleTextHeaderBinding(ConstraintLayout rootView,
      AppCompatTextView headerSubtitleDoubleText,
      AppCompatTextView headerTitleDoubleText, AppCompatImageView imageView) {
    this.rootView = rootView;
    this.headerSubtitleDoubleText = headerSubtitleDoubleText;
    this.headerTitleDoubleText = headerTitleDoubleText;
    this.imageView = imageView;
  }

  public static DoubleTextHeaderBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, and the
    // code below turns that id into the error message.
    missingId: {
      id = R.id.header_subtitle_double_text;
      AppCompatTextView headerSubtitleDoubleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitleDoubleText == null) {
        break missingId;
      }

      id = R.id.header_title_double_text;
      AppCompatTextView headerTitleDoubleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitleDoubleText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DoubleTextHeaderBinding((ConstraintLayout) rootView, headerSubtitleDoubleText,
          headerTitleDoubleText, imageView);
    }
    // getResourceName returns the full name, in the form package:id/name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
