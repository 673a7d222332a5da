/*
 * Copies the hundreds picker's new value into the dialog and rebuilds the title, so the shown
 * amount follows every change of that picker.
 */
package com.ixraren.jixue.widget.self;

import android.widget.NumberPicker;

class HundredsChangeListener implements NumberPicker.OnValueChangeListener {
    final NumberPickerDialog numberPickerDialog;

    HundredsChangeListener(NumberPickerDialog numberPickerDialog){
        this.numberPickerDialog=numberPickerDialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        numberPickerDialog .hundredsValue = newVal;
        numberPickerDialog .updateTitle();
    }
}
