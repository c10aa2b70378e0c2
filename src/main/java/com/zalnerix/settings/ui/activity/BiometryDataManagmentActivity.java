/*
 * Activity that shows a Compose screen. After super.onCreate, it builds a
 * BiometryDataManagmentContent bound to this activity and passes its getContent() result, wrapped
 * as a tracked composable lambda, to setContent with no parent composition.
 */
package com.zalnerix.settings.ui.activity;

import Ae.BiometryDataManagmentContent;

import androidx.activity.ComponentActivity;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class BiometryDataManagmentActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before setContent so that the lifecycle and saved state exist before the
        // composition starts.
        super.onCreate(savedInstanceState);

        BiometryDataManagmentContent content = new BiometryDataManagmentContent(this, 1);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(286469437, true, content.getContent()));
    }
}
