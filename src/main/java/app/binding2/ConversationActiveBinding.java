/*
 * Holds typed references to the views of the active-conversation list item and builds them from
 * that layout. inflate() inflates the layout without attaching it and adds it to the parent only
 * when asked. It then looks up each required child by id in a fixed order. The first child that is
 * absent stops construction with a NullPointerException naming that id's resource name. The
 * constructor only stores the views it is given, so callers that build an instance directly must
 * pass the right ones themselves.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationActiveBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View avatarFrame;

  public final View iconFrame;

  public final ShapeableImageView avatarImage;

  public final TextView dateText;

  public final TextView lastMessageText;

  public final TextView nameText;

  public ConversationActiveBinding(ConstraintLayout rootView, View avatarFrame, View iconFrame,
      ShapeableImageView avatarImage, TextView dateText, TextView lastMessageText,
      TextView nameText) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.iconFrame = iconFrame;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.lastMessageText = lastMessageText;
    this.nameText = nameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ConversationActiveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand returns the item root
    // itself rather than the parent, which the ConstraintLayout cast below relies on.
    View root = inflater.inflate(R.layout.item_conversation_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the id being checked, so after a break it names the missing view; e.g. if
    // iv_badge is absent, id is still R.id.iv_badge when the labeled block exits.
    int id;
    missingId: {
      id = R.id.guideline;
      // The guideline and separator lookups only require those views to exist; neither is stored
      // in the binding.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      // The view with id iv_badge becomes avatarFrame and iv_conversation_active_status becomes
      // iconFrame, so the field names do not mirror the ids.
      id = R.id.iv_badge;
      View avatarFrame = ViewBindings.findChildViewById(root, R.id.iv_badge);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_conversation_active_status;
      View iconFrame = ViewBindings.findChildViewById(root, R.id.iv_conversation_active_status);
      if (iconFrame == null) {
        break missingId;
      }

      id = R.id.iv_conversation_avatar;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.iv_conversation_avatar);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(root, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_conversation_date;
      TextView dateText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_conversation_date);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_conversation_last_message;
      TextView lastMessageText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_conversation_last_message);
      if (lastMessageText == null) {
        break missingId;
      }

      id = R.id.tv_conversation_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_conversation_name);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast assumes the layout's top view
      // is a ConstraintLayout.
      return new ConversationActiveBinding((ConstraintLayout) root, avatarFrame, iconFrame,
          avatarImage, dateText, lastMessageText, nameText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
