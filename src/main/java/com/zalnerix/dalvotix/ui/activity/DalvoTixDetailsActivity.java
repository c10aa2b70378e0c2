/*
 * Activity whose screen is a Compose tree. onCreate first lets ComponentActivity restore its
 * state, then builds the details content object bound to this activity and passes its getContent()
 * result, wrapped as a tracked composable lambda, to setContent with no parent composition.
 */
package com.zalnerix.dalvotix.ui.activity;

import androidx.activity.ComponentActivity;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import of.DalvoTixDetailsContent;

public final class DalvoTixDetailsActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before setContent so that the activity's lifecycle and saved state
        // are set up first.
        super.onCreate(savedInstanceState);

        DalvoTixDetailsContent content = new DalvoTixDetailsContent(this, 1);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(266132885, true, content.getContent()));
    }
}
