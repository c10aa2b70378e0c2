/*
 * Activity that shows the training list as a Compose screen. After super.onCreate, it builds a
 * MyTrainingContent bound to this activity, wraps it in a tracked composable lambda and hands it
 * to setContent with no parent composition.
 */
package com.zalnerix.workout.activities;

import androidx.activity.ComponentActivity;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import xf.MyTrainingContent;

public final class MyTrainingActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyTrainingContent content = new MyTrainingContent(this, 1);
        // Forces initialization of ComposableLambdaKt
        Object lambdaKey = ComposableLambdaKt.lambdaKey;
        // The content object itself serves as the lambda body, not a getContent() result.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1511988973, true, content));
    }
}
