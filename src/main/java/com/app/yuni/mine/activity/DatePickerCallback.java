/*
 * Receives a picked year, month and day, stores them in the profile activity's birthday field and
 * shows them as formatted text.
 */
package com.app.yuni.mine.activity;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

import java.util.Arrays;
import java.util.Locale;

public final class DatePickerCallback implements Function3 {
    public final PersonalProfileActivity activity;

    public DatePickerCallback(PersonalProfileActivity personalProfileActivity) {
        this.activity = personalProfileActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int year = ((Integer) p1).intValue();
        int month = ((Integer) p2).intValue();
        int day = ((Integer) p3).intValue();
        PersonalProfileActivity personalProfileActivity = this.activity;
        // The stored month is month - 1, but the text keeps the raw month. For example, 2024, 3, 7
        // is stored with month 2 and shown as 2024-03-07, with each part zero-padded in the
        // default locale.
        personalProfileActivity.birthday.set(year, month - 1, day);
        personalProfileActivity.setBirthdayText(String.format(Locale.getDefault(), "%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}, 3)));
        return Unit.INSTANCE;
    }
}
