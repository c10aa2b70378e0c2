package com.zalnerix.common.entities.uimodel.workout.mytraining;

import com.bumptech.glide.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Sort options for the training list. Each one carries the string resource id of its label, read
 * through getResourceString.
 */
public enum MyTrainingOrderBy {
    OLDER(2131951670),
    A_Z(2131951668),
    Z_A(2131951671),
    NONE(2131953568);

    private static final EnumEntries<MyTrainingOrderBy> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int resourceString;

    private MyTrainingOrderBy(int resourceString) {
        this.resourceString = resourceString;
    }

    public static EnumEntries<MyTrainingOrderBy> getEntries() {
        return $ENTRIES;
    }

    public final int getResourceString() {
        return this.resourceString;
    }
}
