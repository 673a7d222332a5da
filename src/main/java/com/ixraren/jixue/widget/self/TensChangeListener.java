/*
 * Copies the tens picker's new value into the dialog's tensValue and rebuilds the title, so the
 * shown amount tracks each change.
 */
package com.ixraren.jixue.widget.self;

import android.widget.NumberPicker;

class TensChangeListener implements NumberPicker.OnValueChangeListener {
    final NumberPickerDialog numberPickerDialog;

    TensChangeListener(NumberPickerDialog numberPickerDialog) {
        this.numberPickerDialog = numberPickerDialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        numberPickerDialog.tensValue = newVal;
        numberPickerDialog.updateTitle();
    }
}
