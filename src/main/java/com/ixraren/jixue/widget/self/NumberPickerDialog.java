/*
 * Builds an AlertDialog whose three NumberPickers choose the hundreds, tens and ones digits of an
 * amount, each from 0 to the maximum passed in. The digit listeners write the digit fields and
 * call updateTitle, so the custom title shows the current amount. Pressing the positive button
 * writes that amount, after the ￥ sign, into the TextView given at construction.
 */
package com.ixraren.jixue.widget.self;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

/**
 * Dialog with three NumberPickers for the hundreds, tens and ones digits of a reward amount.
 */
public class NumberPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private TextView resultView;
    private NumberPicker hundredsPicker;
    private NumberPicker tensPicker;
    private NumberPicker onesPicker;
    private LinearLayout pickerLayout;
    private TextView titleView;
    /**
     * Currently selected digits.
     */
    int hundredsValue;
    int tensValue;
    int onesValue;

    public NumberPickerDialog(Context context, int maxHundreds, int maxTens, int maxOnes, TextView textView) {
        super(context);

        resultView = textView;

        titleView = new TextView(context);

        titleView.setBackgroundResource(ResourceIds.Drawable2.title_date_datetimepicker);

        titleView.setTextSize(16);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);

        // paiddialog must be a LinearLayout holding NumberPickers with ids hundreds, tens and
        // ones, or the cast or the later calls fail.
        pickerLayout = (LinearLayout) ResUtils.getInflater().inflate(ResourceIds.Layout.paiddialog, null);
        hundredsPicker = (NumberPicker) pickerLayout.findViewById(ResourceIds.Id2.hundreds);
        tensPicker = (NumberPicker) pickerLayout.findViewById(ResourceIds.Id2.tens);
        onesPicker = (NumberPicker) pickerLayout.findViewById(ResourceIds.Id2.ones);

        // NumberPicker.setValue does not fire onValueChange, so the digit fields keep their
        // default 0 after the values below are set.
        hundredsPicker.setOnValueChangedListener(new HundredsChangeListener(this));
        tensPicker.setOnValueChangedListener(new TensChangeListener(this));
        onesPicker.setOnValueChangedListener(new OnesChangeListener(this));

        hundredsPicker.setMinValue(0);
        hundredsPicker.setMaxValue(maxHundreds);
        hundredsPicker.setValue(0);

        tensPicker.setMinValue(0);
        tensPicker.setMaxValue(maxTens);
        tensPicker.setValue(0);

        onesPicker.setMinValue(0);
        onesPicker.setMaxValue(maxOnes);
        onesPicker.setValue(0);

        setView(pickerLayout);

        setButton("确定", this);
        // The negative button has no listener, so only the positive button reaches onClick.
        setButton2("取消", (DialogInterface.OnClickListener) null);

        updateTitle();
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        updateTitle();
        // Concatenating the digits and parsing drops leading zeros: 0, 0 and 7 give 7, while 1, 0
        // and 5 give 105.
        resultView.setText("￥ " +Integer.parseInt(hundredsValue + "" + tensValue + "" + onesValue));
    }

    /**
     * Updates the dialog title with the current amount.
     */
    final void updateTitle() {
        titleView.setText("奖励金额为:" + "￥ " + Integer.parseInt(hundredsValue + "" + tensValue + "" + onesValue));
        setCustomTitle(titleView);
    }
}
