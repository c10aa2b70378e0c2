/*
 * Maps the chat module's layouts to their ViewDataBinding classes for the data-binding runtime.
 * getDataBinder matches a layout id together with the root view's tag and builds the binding for
 * that pair, returning null for anything it does not know. getLayoutId goes the other way, from a
 * tag to a layout id, and returns 0 for unknown tags. The tag strings and layout ids are paired in
 * both methods, so a layout added to one needs the same entry in the other.
 */
package com.zalnerix.chat;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

import app.binding2.ChatConversationViewBinding;
import app.form.AssistantListBinding;
import app.form.FormBinding;
import app.form.FormWithQuestionnaireBinding;
import app.form.InductionFormBinding;
import app.binding2.InputMessageBindingImpl;
import app.binding2.LoadingListBindingImpl;
import app.binding2.ProfessionalConversationBindingImpl;
import app.binding2.OutputMessageBindingImpl;
import app.binding2.ParticipantVideoItemBinding;

/**
 * The chat module's data-binding mapper, as the data-binding compiler would generate it: a
 * conversation's screen and its two message rows; the questionnaires' list and form; the professionals to start a chat with; a group call's participant; the old diary's poll dialogs and the custom poll list's footer; the old chat list and its professional category cards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The root view's tag is checked alongside the id, so a view whose root carries any other tag
    // falls through to null even when the id matches.
    Object tag = view.getTag();
    // For example, R.layout.fragment_conversation with tag layout/fragment_conversation_0 yields a
    // ChatConversationViewBinding, while the same id with a null tag returns null, because
    // equals(null) is false.
    if (layoutId == R.layout.fragment_conversation && "layout/fragment_conversation_0".equals(tag)) {
      return new ChatConversationViewBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.item_input_message && "layout/item_input_message_0".equals(tag)) {
      return new InputMessageBindingImpl(bindingComponent, view);
    }
    if (layoutId == R.layout.item_output_message && "layout/item_output_message_0".equals(tag)) {
      return new OutputMessageBindingImpl(bindingComponent, view);
    }
    if (layoutId == R.layout.fragment_select_questionnaires && "layout/fragment_select_questionnaires_0".equals(tag)) {
      return new AssistantListBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.fragment_questionnaire && "layout/fragment_questionnaire_0".equals(tag)) {
      return new FormWithQuestionnaireBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.content_questionnaire_fragment && "layout/content_questionnaire_fragment_0".equals(tag)) {
      return new FormBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.fragment_induction_form && "layout/fragment_induction_form_0".equals(tag)) {
      return new InductionFormBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.fragment_professional_for_new_chat && "layout/fragment_professional_for_new_chat_0".equals(tag)) {
      return new LoadingListBindingImpl(bindingComponent, view);
    }
    if (layoutId == R.layout.item_choose_professionals_for_new_chat && "layout/item_choose_professionals_for_new_chat_0".equals(tag)) {
      return new ProfessionalConversationBindingImpl(bindingComponent, view);
    }
    if (layoutId == R.layout.layout_video_view_participant && "layout/layout_video_view_participant_0".equals(tag)) {
      return new ParticipantVideoItemBinding(bindingComponent, view);
    }
    // The last four entries name their binding classes by fully qualified name from other
    // packages, under the same id-and-tag rule.
    if (layoutId == R.layout.dialog_layout_poll_face_block_with_details && "layout/dialog_layout_poll_face_block_with_details_0".equals(tag)) {
      return new app.ui.bindings.DialogDetailBindingImpl(bindingComponent, view);
    }
    if (layoutId == R.layout.dialog_layout_poll_face && "layout/dialog_layout_poll_face_0".equals(tag)) {
      return new app.ui.bindings.PollFaceBindingImpl(bindingComponent, view);
    }
    if (layoutId == R.layout.item_poll_footer && "layout/item_poll_footer_0".equals(tag)) {
      return new app.ui.bindings.WorkoutBindingImpl(bindingComponent, view);
    }
    if (layoutId == R.layout.fragment_my_chat && "layout/fragment_my_chat_0".equals(tag)) {
      return new app.binding2.MyChatViewBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.item_profession_category && "layout/item_profession_category_0".equals(tag)) {
      return new app.binding2.ProfessionCategoryCardBinding(bindingComponent, view);
    }
    // Null means this mapper has no binding for this id and tag.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // With several root views, only the first one is bound; a null or empty array gives null.
    return views == null || views.length == 0 ? null : getDataBinder(bindingComponent, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup for when only the tag is known; each tag maps back to the id it is checked
    // with in getDataBinder.
    if ("layout/fragment_conversation_0".equals(tag)) return R.layout.fragment_conversation;
    if ("layout/item_input_message_0".equals(tag)) return R.layout.item_input_message;
    if ("layout/item_output_message_0".equals(tag)) return R.layout.item_output_message;
    if ("layout/fragment_select_questionnaires_0".equals(tag)) return R.layout.fragment_select_questionnaires;
    if ("layout/fragment_questionnaire_0".equals(tag)) return R.layout.fragment_questionnaire;
    if ("layout/content_questionnaire_fragment_0".equals(tag)) return R.layout.content_questionnaire_fragment;
    if ("layout/fragment_induction_form_0".equals(tag)) return R.layout.fragment_induction_form;
    if ("layout/fragment_professional_for_new_chat_0".equals(tag)) return R.layout.fragment_professional_for_new_chat;
    if ("layout/item_choose_professionals_for_new_chat_0".equals(tag)) return R.layout.item_choose_professionals_for_new_chat;
    if ("layout/layout_video_view_participant_0".equals(tag)) return R.layout.layout_video_view_participant;
    if ("layout/dialog_layout_poll_face_block_with_details_0".equals(tag)) return R.layout.dialog_layout_poll_face_block_with_details;
    if ("layout/dialog_layout_poll_face_0".equals(tag)) return R.layout.dialog_layout_poll_face;
    if ("layout/item_poll_footer_0".equals(tag)) return R.layout.item_poll_footer;
    if ("layout/fragment_my_chat_0".equals(tag)) return R.layout.fragment_my_chat;
    if ("layout/item_profession_category_0".equals(tag)) return R.layout.item_profession_category;
    // Resource ids are never 0, so 0 marks a tag this mapper does not know.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 has a name, _all; every other id returns null.
    return localId == 0 ? "_all" : null;
  }
}
