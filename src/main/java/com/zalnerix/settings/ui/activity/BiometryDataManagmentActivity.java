package com.zalnerix.settings.ui.activity;

import Ae.BiometryDataManagmentContent;

import D9.ComponentActivity;

import android.os.Bundle;

import c.ComponentActivityKt;

import d0.ComposableLambda;
import d0.ComposableLambdaKt;

public final class BiometryDataManagmentActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is passed to its content. The UI is pure Compose, set once after
        // super.onCreate, with no XML layout.
        BiometryDataManagmentContent content = new BiometryDataManagmentContent(this, 1);
        // Forces initialization of ComposableLambdaKt
        Object lambdaKey = ComposableLambdaKt.lambdaKey;
        ComponentActivityKt.setContent(this, new ComposableLambda(content, true, 286469437));
    }
}
