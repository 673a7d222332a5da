/*
 * Moves the shared picker date by the number of steps the day wheel turned, then recentres the
 * wheel and reports the new date.
 */
package com.ixraren.jixue.widget.datepicker;

import android.widget.NumberPicker;

import java.util.Calendar;

//日期刷新
class DayChangeListener implements NumberPicker.OnValueChangeListener {
    final DateTimePicker owner;

    DayChangeListener(DateTimePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DateTimePicker.calendar.add(Calendar.DATE, newVal - oldVal);
        owner.populateDays();
        owner.notifyDateChanged();
    }

}
