package com.zalnerix.healthconnect.ui.activities;

import D9.ComponentActivity;

import android.os.Bundle;

import c.ComponentActivityKt;

import d0.ComposableLambda;

import d0.ComposableLambdaKt;

import wc.PrivacyPolicyContent;

public final class ZalnerixPrivacyPolicy extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The screen is built entirely in Compose. Its content is set after super.onCreate, and no
        // XML layout is inflated.
        PrivacyPolicyContent content = new PrivacyPolicyContent(this, 1);
        // Forces initialization of ComposableLambdaKt
        Object lambdaKey = ComposableLambdaKt.lambdaKey;
        ComponentActivityKt.setContent(this, new ComposableLambda(content, true, 1378469858));
    }
}
