/*
 * Back-invoked callback that dispatches on a stored code. Code 0 invokes the target as a Kotlin
 * Function0, and any other code runs the target as a Runnable.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class m_2 implements OnBackInvokedCallback {
    public final int type;
    public final Object target;

    public m_2(int value, Object obj) {
        this.type = value;
        this.target = obj;
    }

    @Override
    public final void onBackInvoked() {
        switch (this.type) {
            // The target is cast for each code, so a mismatched target throws ClassCastException
            // when back is invoked.
            case 0:
                Function0 function0 = (Function0) this.target;
                Intrinsics.checkNotNullParameter(function0, "$onBackInvoked");
                function0.invoke();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
