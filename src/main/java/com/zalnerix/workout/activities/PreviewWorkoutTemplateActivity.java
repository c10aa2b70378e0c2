/*
 * Activity that previews a workout template with Compose. After super.onCreate, it builds a
 * PreviewWorkoutTemplateContent bound to this activity and passes its getContent() result, wrapped
 * as a tracked composable lambda, to setContent with no parent composition.
 */
package com.zalnerix.workout.activities;

import androidx.activity.ComponentActivity;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import xf.PreviewWorkoutTemplateContent;

public final class PreviewWorkoutTemplateActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before setContent so that the activity's lifecycle and saved state are ready.
        super.onCreate(savedInstanceState);

        PreviewWorkoutTemplateContent content = new PreviewWorkoutTemplateContent(this, 1);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-2075181925, true, content.getContent()));
    }
}
