/*
 * Activity that previews a program template with Compose. After super.onCreate, it builds a
 * PreviewProgramTemplateContent bound to this activity and passes its getContent() result, wrapped
 * as a tracked composable lambda, to setContent with no parent composition.
 */
package com.zalnerix.workout.activities;

import androidx.activity.ComponentActivity;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import xf.PreviewProgramTemplateContent;

public final class PreviewProgramTemplateActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before setContent so that the activity's lifecycle and saved state are ready.
        super.onCreate(savedInstanceState);

        PreviewProgramTemplateContent content = new PreviewProgramTemplateContent(this, 1);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(856066765, true, content.getContent()));
    }
}
