/*
 * Builds an Account for one chosen center of an account that holds several centers.
 */
package com.zalnerix.common.entities.uimodel.changecenter;

import kotlin.jvm.internal.Intrinsics;

import com.zalnerix.common.entities.api.login.Account;

public final class AccountWithCentersKt {
    /**
     * The user-level fields (id, name, photo, token, language, default flag, 2FA enabled) come
     * from the account. The center id, center name, member 2FA requirement and device-blocked flag
     * come from the given center, so a call for each center yields a separate Account.
     */
    public static final Account toAccount(AccountWithCenters accountWithCenters, CenterInAccount centerInAccount) {
        Intrinsics.checkNotNullParameter(accountWithCenters, "<this>");
        Intrinsics.checkNotNullParameter(centerInAccount, "centerInAccount");
        return new Account(
                accountWithCenters.getIdUser(),
                accountWithCenters.getName(),
                accountWithCenters.getPhoto(),
                accountWithCenters.getToken(),
                centerInAccount.getId(),
                centerInAccount.getName(),
                centerInAccount.isRequiredMember2FA(),
                accountWithCenters.getCodeLanguage(),
                accountWithCenters.isDefaultAccount(),
                accountWithCenters.isEnabled2FA(),
                centerInAccount.isDeviceBlocked()
        );
    }
}
