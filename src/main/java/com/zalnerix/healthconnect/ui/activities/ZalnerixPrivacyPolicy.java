/*
 * Activity that shows a Compose screen. After super.onCreate, it builds a PrivacyPolicyContent
 * bound to this activity, wraps it in a tracked composable lambda and hands it to setContent with
 * no parent composition.
 */
package com.zalnerix.healthconnect.ui.activities;

import androidx.activity.ComponentActivity;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import wc.PrivacyPolicyContent;

public final class ZalnerixPrivacyPolicy extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        PrivacyPolicyContent content = new PrivacyPolicyContent(this, 1);
        // The content object itself is the lambda body here, not the result of a getContent()
        // call.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1378469858, true, content));
    }
}
