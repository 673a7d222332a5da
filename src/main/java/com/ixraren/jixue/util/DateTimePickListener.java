/*
 * Checks a time picked in DateTimeDialog against now, using the dialog's shared static calendar
 * and selectedTime: a past day, or a past time today, brings a toast and an empty field. A later
 * value is written as date, one space, then time.
 */
package com.ixraren.jixue.util;

import android.app.AlertDialog;
import android.widget.TextView;

import com.ixraren.jixue.widget.datepicker.DateTimeDialog;

import java.util.Date;

class DateTimePickListener implements DateTimeDialog.OnTimeSetListener {
	private final TextView textView;

	DateTimePickListener(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void onTimeSet(AlertDialog dialog, String time) {
		// The days are compared first: -1 rejects, 1 accepts at once, and only the same day
		// reaches the time checks below.
		if (DateTimeDialog
				.compareDates(
						DateTimeDialog.formatDate(Long.valueOf(DateTimeDialog.calendar.getTimeInMillis())),
						DateTimeDialog.formatDate(Long.valueOf(System.currentTimeMillis()))) == -1) {
			ToastHelper.showToastText("设定日期不可小于当前日期，请重新设定！");
			textView.setText("");
		} else if (DateTimeDialog
				.compareDates(
						DateTimeDialog.formatDate(Long.valueOf(DateTimeDialog.calendar.getTimeInMillis())),
						DateTimeDialog.formatDate(Long.valueOf(System.currentTimeMillis()))) == 1) {
			// 如果选择的日期大于当前日期，直接设定
			textView.setText(DateTimeDialog.formatDate(Long.valueOf(DateTimeDialog.calendar.getTimeInMillis()))
					+ " " + DateTimeDialog.selectedTime);
		} else if (DateTimeDialog
				.compareTimes(DateTimeDialog.selectedTime,
						DateTimeDialog.formatTime(new Date(System.currentTimeMillis()))) == -1) {// 日期相同，时间也要比较，如果日期相同，时间比现在晚，直接设定，早的话，就要重新设定了
			ToastHelper.showToastText("设定时间不可小于当前时间，请重新设定！");
			textView.setText("");
		} else if (DateTimeDialog
				.compareTimes(DateTimeDialog.selectedTime,
						DateTimeDialog.formatTime(new Date(System.currentTimeMillis()))) == 1) {
			// If compareTimes returns neither -1 nor 1 (the selected time matches the current
			// formatted time), no branch runs and the text view keeps its earlier text.
			textView.setText(DateTimeDialog.formatDate(Long.valueOf(DateTimeDialog.calendar.getTimeInMillis()))
					+ " " + DateTimeDialog.selectedTime);
		}

	}
}
