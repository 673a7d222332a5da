/*
 * Stores the picker's chosen slot in the dialog's shared selectedTime and redraws the title with
 * it.
 */
package com.ixraren.jixue.widget.datepicker;

class DialogTimeListener implements DateTimePicker.OnTimeChangedListener {
    final DateTimeDialog owner;

    DialogTimeListener(DateTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeChanged(DateTimePicker picker, String time) {
        DateTimeDialog.selectedTime = time;
        owner.updateTitle(DateTimeDialog.calendar.getTimeInMillis(), time);
    }
}
