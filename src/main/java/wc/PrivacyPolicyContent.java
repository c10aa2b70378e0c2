package wc;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of ZalnerixPrivacyPolicy, as the compiled composable lambda it hands to setContent:
 * the privacy policy screen, whose back button closes the activity. variant is the lambda's case
 * (1, the only one).
 */
public final class PrivacyPolicyContent implements Function2<Composer, Integer, Unit> {
    private final ComponentActivity activity;
    private final int variant;

    public PrivacyPolicyContent(ComponentActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            PrivacyPolicyScreenKt.PrivacyPolicyScreen(() -> {
                activity.finish();
                return Unit.INSTANCE;
            }, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
