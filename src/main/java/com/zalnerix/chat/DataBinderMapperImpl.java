package com.zalnerix.chat;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

import app.binding2.ChatConversationViewBinding;
import app.binding2.InputMessageBindingImpl;
import app.binding2.OutputMessageBindingImpl;

/**
 * The chat module's data-binding mapper, as the data-binding compiler would generate it: a
 * conversation's screen and its two message rows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    Object tag = view.getTag();
    if (layoutId == R.layout.fragment_conversation && "layout/fragment_conversation_0".equals(tag)) {
      return new ChatConversationViewBinding(bindingComponent, view);
    }
    if (layoutId == R.layout.item_input_message && "layout/item_input_message_0".equals(tag)) {
      return new InputMessageBindingImpl(bindingComponent, view);
    }
    if (layoutId == R.layout.item_output_message && "layout/item_output_message_0".equals(tag)) {
      return new OutputMessageBindingImpl(bindingComponent, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return views == null || views.length == 0 ? null : getDataBinder(bindingComponent, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_conversation_0".equals(tag)) return R.layout.fragment_conversation;
    if ("layout/item_input_message_0".equals(tag)) return R.layout.item_input_message;
    if ("layout/item_output_message_0".equals(tag)) return R.layout.item_output_message;
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
