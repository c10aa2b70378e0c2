/*
 * Fragment whose view is a ComposeView built from the inflater's context. The view's content is a
 * BiometryDataManagementContent holding this fragment, wrapped in a ComposableLambda that is
 * created directly with tracking switched on.
 */
package com.zalnerix.settings.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import Wc.BiometryDataManagementContent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class BiometryDataManagementFragment extends Fragment {
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ComposeView composeView =  new ComposeView(
                context, null, 6
        );
        // The content keeps a reference to this fragment, so it is rebuilt each time a new view is
        // created.
        BiometryDataManagementContent content = new BiometryDataManagementContent(7, this);
        // Forces initialization of ComposableLambdaKt
        Object lambdaKey = ComposableLambdaKt.lambdaKey;
        composeView.setContent(new ComposableLambda(content, true, -1051794230));

        // Returned as the fragment's root view; the fragment manager attaches it to the container,
        // so it is not added to container here.
        return composeView;
    }
}
