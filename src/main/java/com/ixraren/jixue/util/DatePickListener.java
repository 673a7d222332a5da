/*
 * Checks a date picked in DateTimeDialog using the dialog's shared static calendar and
 * selectedTime, not the date argument, and writes it to the text view or clears the view.
 */
package com.ixraren.jixue.util;

import android.app.AlertDialog;
import android.widget.TextView;

import com.ixraren.jixue.widget.datepicker.DateTimeDialog;

class DatePickListener implements DateTimeDialog.OnDateTimeSetListener {
	private final TextView textView;

	DatePickListener(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void onDateTimeSet(AlertDialog dialog, long date) {
		// compareDates returning -1 means the chosen day is before today; today or later is
		// written with two spaces between date and time.
		if (DateTimeDialog
				.compareDates(
						DateTimeDialog.formatDate(Long.valueOf(DateTimeDialog.calendar.getTimeInMillis())),
						DateTimeDialog.formatDate(Long.valueOf(System.currentTimeMillis()))) == -1) {
			ToastHelper.showToastText("预约日期不可小于当前日期，请重新设定！");
			textView.setText("");
		} else {
			textView.setText(DateTimeDialog.formatDate(Long.valueOf(DateTimeDialog.calendar.getTimeInMillis()))
					+ "  " + DateTimeDialog.selectedTime);
		}
	}
}
