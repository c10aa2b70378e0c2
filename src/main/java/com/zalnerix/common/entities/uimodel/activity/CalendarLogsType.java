/*
 * Maps each calendar log category to a fixed integer id and exposes the constants as a Kotlin
 * entries list.
 */
package com.zalnerix.common.entities.uimodel.activity;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CalendarLogsType {
    /**
     * Ids differ from ordinals: WORKOUT has ordinal 4 but id 5.
     */
    SESSIONS(1)
    , ACTIVITY_CENTER(2)
    , SPORT(3)
    , VIRTUAL_VIDEO(4)
    , WORKOUT(5)
    , BOOKING_ACTIVITY(1001)
    , PROGRAM_ACTIVITY_CENTER(6)
    , PROGRAM_SPORT(7)
    , PROGRAM_VIRTUAL_EVENT(8)
    , EXERCISE(-1);

    private final int id;

    CalendarLogsType(int type) {
        this.id = type;
    }

    public final int getId() {
        return id;
    }

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<CalendarLogsType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CalendarLogsType> getEntries() {
        return entries;
    }
}
