package com.zalnerix.common.entities.uimodel.chat;

import kotlin.jvm.internal.Intrinsics;

import com.zalnerix.common.entities.api.booking.AvatarImage;
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile;

public final class ProfessionalForNewChatKt {
    public static final MemberPublicProfile toMemberPublicProfile(ProfessionalForNewChat professionalForNewChat) {
        Intrinsics.checkNotNullParameter(professionalForNewChat, "<this>");
        // Only the name and photo URL come from the professional. The fixed true/false flags and
        // the remaining nulls are the same for every professional.
        return new MemberPublicProfile(null, professionalForNewChat.getName(), null, null, new AvatarImage(null, professionalForNewChat.getUrlPhoto()), true, false, null, 1, null);
    }
}
