package com.zalnerix.common.entities.uimodel.workout.mytraining;

import com.bumptech.glide.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Kind of training entry. The id is a fixed code from 1 to 3 that doesn't depend on ordinal, so
 * reordering the constants leaves it unchanged.
 */
public enum MyTrainingType {
    WORKOUT(1, 2131953800),
    PROGRAM(2, 2131953331),
    NONE(3, 2131953805);

    private static final EnumEntries<MyTrainingType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int id;
    private final int resourceString;

    private MyTrainingType(int id, int resourceString) {
        this.id = id;
        this.resourceString = resourceString;
    }

    public static EnumEntries<MyTrainingType> getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }

    public final int getResourceString() {
        return this.resourceString;
    }
}
