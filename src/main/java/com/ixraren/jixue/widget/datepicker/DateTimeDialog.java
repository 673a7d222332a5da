/*
 * Shows an AlertDialog that wraps a DateTimePicker, with a custom title showing the chosen date
 * and time slot. The picker's callbacks, through DialogDateListener and DialogTimeListener, write
 * the static calendar and selectedTime fields and refresh the title. The confirm button hands
 * those two values to whichever listeners are set. Because both fields are static, every dialog
 * shares one state, and each constructor resets it.
 */
package com.ixraren.jixue.widget.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.ParseUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeDialog extends AlertDialog implements OnClickListener {
    private Context context;
    private DateTimePicker picker;
    private OnDateTimeSetListener dateTimeListener;
    /**
     * After construction only its year, month and day change, so its clock time stays as the
     * constructor set it.
     */
    public static Calendar calendar = Calendar.getInstance();
    private TextView titleView;
    /**
     * Slot text shown after the date, e.g. "15:00" or "08:00-10:00".
     */
    public static String selectedTime = "";
    private OnTimeSetListener timeListener;

    public DateTimeDialog(Context context, Date initialTime, int type) {
        super(context);
        this.context = context;

        titleView = new TextView(context);
        titleView.setBackgroundResource(ResourceIds.Drawable2.title_date_datetimepicker);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);

        picker = new DateTimePicker(context, initialTime, type);
        setView(picker);
        picker.setOnDateChangedListener(new DialogDateListener(this));
        picker.setOnTimeChangedListener(new DialogTimeListener(this));

        setButton("确定", this);
        // Cancel has no listener, so it just dismisses without reporting anything.
        setButton2("取消", (OnClickListener) null);
        switch (type) {
	        case 0: {
	        	// Type 0 starts one hour ahead and rounds down to the whole hour: from 14:20 the
	        	// calendar holds 15:20 and the slot reads "15:00".
	        	calendar.setTimeInMillis(initialTime.getTime() + 1000 * 60 * 60);
	            selectedTime = ParseUtils.twoDigit(calendar.get(Calendar.HOUR_OF_DAY)) + ":00";
				break;
			}
	        case 1: {
	        	calendar.setTimeInMillis(initialTime.getTime());
	            // Type 1 rounds to the next half-hour mark: 14:45 gives "15:00", while 14:20 or
	            // 14:30 gives "14:30"; the calendar keeps the exact start time.
	            if (calendar.get(Calendar.MINUTE) > 30) {
	                selectedTime = ParseUtils.twoDigit(calendar.get(Calendar.HOUR_OF_DAY) + 1) + ":00";
	            } else {
	                selectedTime = ParseUtils.twoDigit(calendar.get(Calendar.HOUR_OF_DAY)) + ":30";
	            }
	            break;
	        }
	        default: {
	        	calendar.setTimeInMillis(initialTime.getTime() + 1000 * 60 * 60);
	        	// Any other type starts one hour ahead with a fixed two-hour slot.
	        	selectedTime = "08:00-10:00";
	        	break;
	        }
        }
        updateTitle(calendar.getTimeInMillis(), selectedTime);
    }

    void updateTitle(long date, String time) {
        titleView.setText(formatDate(date) + "  " + time);
        setCustomTitle(titleView);
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
        dateTimeListener = callBack;
    }

    public void setOnTimeSetListener(OnTimeSetListener callBack) {
        timeListener = callBack;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dateTimeListener != null) {
            dateTimeListener.onDateTimeSet(this, calendar.getTimeInMillis());
        }
        if (timeListener != null) {
            timeListener.onTimeSet(this, selectedTime);
        }
    }

    public static String formatDate(Long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(timestamp);
    }

    public static int parseHour(String strtime) {
        // The hour is the text before the first '-' and ':', so "08:00-10:00" yields "08", and
        // dropping the leading zero gives 8.
        String strHour = strtime.split("-")[0].split(":")[0];   //取12
        return strHour.startsWith("0") ? Integer.valueOf(strHour.substring(1,2)) : Integer.valueOf(strHour);
    }

    public interface OnDateTimeSetListener {
        void onDateTimeSet(AlertDialog paramAlertDialog, long date);
    }

    public interface OnTimeSetListener {
        void onTimeSet(AlertDialog paramAlertDialog, String time);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static int compareDates(String date1, String date2) {
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
        int value = 0;
        try {
            // The difference is in whole days and only its sign matters, so a date one day later
            // than the other returns 1.
            long afterDate = (int) ((dateformat1.parse(date1).getTime() - dateformat1.parse(date2).getTime()) / 3600 / 24 / 1000);
            if (afterDate > 0) {
                value = 1;
            } else if (afterDate < 0) {
                value = -1;
            }
        } catch (ParseException e) {
            if (MainApplication.debugMode) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static int compareTimes(String time1, String time2) {
        SimpleDateFormat dateformat1 = new SimpleDateFormat("HH:mm");
        int value = 0;
        try {
            // Both strings parse onto the same base day, so "09:30" against "08:00" gives a
            // positive gap and returns 1.
            long afterDate = (int) (dateformat1.parse(time1).getTime() - dateformat1.parse(time2).getTime());
            if (afterDate > 0) {
                value = 1;
            } else if (afterDate < 0) {
                value = -1;
            }
        } catch (ParseException e) {
            if (MainApplication.debugMode) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
