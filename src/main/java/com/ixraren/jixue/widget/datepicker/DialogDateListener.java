/*
 * Copies the picker's year, month and day into the dialog's shared calendar, keeping its clock
 * time, and refreshes the title with the current time slot.
 */
package com.ixraren.jixue.widget.datepicker;

import java.util.Calendar;

class DialogDateListener implements DateTimePicker.OnDateChangedListener {
    final DateTimeDialog owner;

    DialogDateListener(DateTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(DateTimePicker picker, int year, int monthOfYear, int dayOfMonth) {
        DateTimeDialog.calendar.set(Calendar.YEAR, year);
        DateTimeDialog.calendar.set(Calendar.MONTH, monthOfYear);
        DateTimeDialog.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        owner.updateTitle(DateTimeDialog.calendar.getTimeInMillis(), DateTimeDialog.selectedTime);
    }
}
