/*
 * Copies the ones picker's new value into the dialog's onesValue and rebuilds the title, so the
 * shown amount tracks each change.
 */
package com.ixraren.jixue.widget.self;

import android.widget.NumberPicker;

class OnesChangeListener implements NumberPicker.OnValueChangeListener {
    final NumberPickerDialog numberPickerDialog;

    OnesChangeListener(NumberPickerDialog numberPickerDialog) {
        this.numberPickerDialog = numberPickerDialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        numberPickerDialog.onesValue = newVal;
        numberPickerDialog.updateTitle();
    }
}
