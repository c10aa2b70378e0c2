/*
 * Resolves the common module's data-binding layouts to their binding classes and back.
 * getDataBinder matches a layout id and then the root view's tag, which has the form
 * "layout/<name>_0", and builds the binding for that pair. getLayoutId goes the other way, from
 * such a tag to its layout id. Nothing here binds a layout made of several root views, and only
 * the variable id 0 has a name.
 */
package com.zaltalin.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

import app.binding.AbstractDialogTextBindingImpl;
import app.binding.ActionTextBindingImpl;
import app.binding.DialogTextBinding;
import app.binding.PermissionHeaderBindingImpl;
import app.binding.ProgressBindingImpl;
import app.binding.ThreeTextBinding2Impl;
import app.binding.SelectorItemBinding;
import app.binding.TimePickerDialogBinding;

/**
 * Mapper of the common module's data-binding layouts (those other modules include, and the
 * shared dialogs of app.dialog).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For single_selector_item, a null tag throws RuntimeException and any other wrong tag
        // throws IllegalArgumentException.
        if (layoutId == R.layout.single_selector_item) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/single_selector_item_0".equals(tag)) {
                return new SelectorItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for single_selector_item is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.dialog_layout_confirmation) {
            Object tag = view.getTag();
            // equals on the literal is false for a null tag too, so a null tag also ends in the
            // IllegalArgumentException below.
            if ("layout/dialog_layout_confirmation_0".equals(tag)) {
                return new DialogTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_layout_confirmation is invalid. Received: " + tag);
        }
        // From here on, a layout id whose tag does not match falls through to the next check and,
        // at the end, to null, without throwing.
        if (layoutId == R.layout.dialog_layout_confirmation_single_button
                && "layout/dialog_layout_confirmation_single_button_0".equals(view.getTag())) {
            return new ThreeTextBinding2Impl(bindingComponent, view);
        }
        if (layoutId == R.layout.dialog_simple_confirmation && "layout/dialog_simple_confirmation_0".equals(view.getTag())) {
            return new AbstractDialogTextBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_permissions_dialog && "layout/fragment_permissions_dialog_0".equals(view.getTag())) {
            return new PermissionHeaderBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_info && "layout/fragment_info_0".equals(view.getTag())) {
            return new ActionTextBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.dialog_loading_layout && "layout/dialog_loading_layout_0".equals(view.getTag())) {
            return new ProgressBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.dialog_time_duration_picker && "layout/dialog_time_duration_picker_0".equals(view.getTag())) {
            return new TimePickerDialogBinding(bindingComponent, view);
        }
        // Null also covers every layout id this mapper does not list.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here is bound from several root views, so this form always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/dialog_layout_confirmation_0".equals(tag)) return R.layout.dialog_layout_confirmation;
        if ("layout/dialog_layout_confirmation_single_button_0".equals(tag)) return R.layout.dialog_layout_confirmation_single_button;
        if ("layout/dialog_simple_confirmation_0".equals(tag)) return R.layout.dialog_simple_confirmation;
        if ("layout/fragment_permissions_dialog_0".equals(tag)) return R.layout.fragment_permissions_dialog;
        if ("layout/fragment_info_0".equals(tag)) return R.layout.fragment_info;
        if ("layout/dialog_loading_layout_0".equals(tag)) return R.layout.dialog_loading_layout;
        if ("layout/dialog_time_duration_picker_0".equals(tag)) return R.layout.dialog_time_duration_picker;
        // The last tag check is folded into the return; 0, which is no valid resource id, means
        // the tag is unknown, so "layout/other_0" gives 0.
        return "layout/single_selector_item_0".equals(tag) ? R.layout.single_selector_item : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is data binding's "_all" entry; every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
