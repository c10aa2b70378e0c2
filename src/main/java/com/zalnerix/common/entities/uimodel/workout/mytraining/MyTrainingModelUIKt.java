/*
 * Maps self-assigned workouts and programs into MyTrainingModelUI rows and tags each row WORKOUT
 * or PROGRAM. Both mappers take the same steps for each item: they copy the id, name, favourite
 * flag, creation date and detail count, replace a null image with an empty string, and derive a
 * display label from the creation date through getDateLabel in the given time zone. The output
 * keeps the input order, with exactly one row for each input item.
 */
package com.zalnerix.common.entities.uimodel.workout.mytraining;

import kotlin.jvm.internal.Intrinsics;

import cb.DateFormatter;

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedProgram;
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;

public final class MyTrainingModelUIKt {
    public static final List<MyTrainingModelUI> fromSelfAssignedWorkoutToMyWorkoutModelUIList(List<SelfAssignedWorkout> list, TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        // collectionSizeOrDefault presizes to the list size and falls back to 10 only for an
        // iterable that is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SelfAssignedWorkout selfAssignedWorkout : list) {
            String id = selfAssignedWorkout.getId();
            MyTrainingType myTrainingType = MyTrainingType.WORKOUT;
            String name = selfAssignedWorkout.getName();
            String image = selfAssignedWorkout.getImage();
            if (image == null) {
                image = "";
            }
            Boolean isFavorite = selfAssignedWorkout.isFavorite();
            String dateCreated = selfAssignedWorkout.getDateCreated();
            // The raw date is kept next to the derived label; a null date skips getDateLabel and
            // ends up as an empty label.
            String dateCreatedForLabel = selfAssignedWorkout.getDateCreated();
            String dateLabel = dateCreatedForLabel != null ? getDateLabel(dateCreatedForLabel, timeZone) : null;
            if (dateLabel == null) {
                dateLabel = "";
            }
            arrayList.add(new MyTrainingModelUI(id, myTrainingType, name, image, isFavorite, null, dateCreated, dateLabel, selfAssignedWorkout.getDetailsCount(), 32, null));
        }
        return arrayList;
    }

    public static final List<MyTrainingModelUI> fromSelfAssignedProgramToMyWorkoutModelUIList(List<SelfAssignedProgram> list, TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        // Takes the same steps as the workout mapper, and only the type tag differs, so keep the
        // two loops in step when changing either one.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SelfAssignedProgram selfAssignedProgram : list) {
            String id = selfAssignedProgram.getId();
            MyTrainingType myTrainingType = MyTrainingType.PROGRAM;
            String name = selfAssignedProgram.getName();
            String image = selfAssignedProgram.getImage();
            if (image == null) {
                image = "";
            }
            Boolean isFavorite = selfAssignedProgram.isFavorite();
            String dateCreated = selfAssignedProgram.getDateCreated();
            String dateCreatedForLabel = selfAssignedProgram.getDateCreated();
            String dateLabel = dateCreatedForLabel != null ? getDateLabel(dateCreatedForLabel, timeZone) : null;
            if (dateLabel == null) {
                dateLabel = "";
            }
            arrayList.add(new MyTrainingModelUI(id, myTrainingType, name, image, isFavorite, null, dateCreated, dateLabel, selfAssignedProgram.getDetailsCount(), 32, null));
        }
        return arrayList;
    }

    public static final String getDateLabel(String date, TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        // Parses the stored date text through DateFormatter before reformatting it.
        Date parse = DateFormatter.parse(DateFormatter.INSTANCE, date, null, 3);
        // Renders the day and month as two digits and the year as four, separated by slashes, in
        // the caller's time zone, so the same instant can show a different day in different zones.
        return DateFormatter.format(parse, "dd/MM/yyyy", timeZone);
    }
}
