/*
 * Records the time wheel's new index, looks up its label as the picker's selected time, redraws
 * the wheel and reports the label to the registered listener.
 */
package com.ixraren.jixue.widget.datepicker;

import android.widget.NumberPicker;

//时间刷新
class TimeChangeListener implements NumberPicker.OnValueChangeListener {
    final DateTimePicker owner;

    TimeChangeListener(DateTimePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        owner.timeIndex = newVal;
        DateTimePicker.selectedTime = owner.timeLabels[owner.timeIndex];
        owner.populateTimes();
        owner.notifyTimeChanged();
    }
}
