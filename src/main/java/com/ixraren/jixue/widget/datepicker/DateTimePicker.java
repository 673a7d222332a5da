/*
 * Builds a two-wheel picker. One NumberPicker shows seven day labels centred on the current date,
 * and the other shows time labels from a string array chosen by type. The date lives in the static
 * calendar field and the chosen label in the static selectedTime field. DayChangeListener and
 * TimeChangeListener update these before the notify methods pass the change on. The day wheel is
 * rebuilt after each move, so the chosen date always sits in the middle.
 */
package com.ixraren.jixue.widget.datepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.Calendar;
import java.util.Date;

public class DateTimePicker extends FrameLayout {
    private final NumberPicker dayPicker;
    private final NumberPicker timePicker;
    private OnDateChangedListener dateChangedListener;
    private OnTimeChangedListener timeChangedListener;
    String[] timeLabels;
    int timeIndex;
    /**
     * Static, so all pickers share it and each constructor replaces it.
     */
    public static Calendar calendar;
    /**
     * Written only by TimeChangeListener when the time wheel moves.
     */
    public static String selectedTime;
    private String[] dateLabels = new String[7]; 
    
    private NumberPicker.OnValueChangeListener dayChangeListener = new DayChangeListener(this);
    private NumberPicker.OnValueChangeListener timeChangeListener = new TimeChangeListener(this);

    public DateTimePicker(Context context, Date initialTime, int type) {
        super(context);
        // Only types 0, 1 and 2 load a label array.
        if(type == 0)
            timeLabels = ResUtils.getStringArray2(ResourceIds.Id.deadline1);
        else if(type == 1)
            timeLabels = ResUtils.getStringArray2(ResourceIds.Id.deadline2);
        else if(type == 2)
            timeLabels = ResUtils.getStringArray2(ResourceIds.Id.timeinterval);
        
        calendar = Calendar.getInstance();
        calendar.setTime(initialTime);
        inflate(context,ResourceIds.Layout.datedialog, this);
        dayPicker = (NumberPicker) findViewById(ResourceIds.Id2.np_date);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(6);
        populateDays();
        dayPicker.setOnValueChangedListener(dayChangeListener);
        
        timePicker = (NumberPicker) findViewById(ResourceIds.Id2.np_time);
        timePicker.setMinValue(0);
        timePicker.setMaxValue(timeLabels.length - 1);
        switch (type) {
        case 0:
        case 2:
            // Hourly slots: 14:20 gives index 15.
            timeIndex = calendar.get(Calendar.HOUR_OF_DAY) + 1; 
            break;
        case 1:
            // Half-hour slots: 14:45 gives index 30, and 14:20 gives index 29.
            if (calendar.get(Calendar.MINUTE) > 30) {
                timeIndex = (calendar.get(Calendar.HOUR_OF_DAY) + 1) * 2;
            } else {
                timeIndex = (calendar.get(Calendar.HOUR_OF_DAY)) * 2 + 1;
            }
            break;
        }
        populateTimes();
        timePicker.setOnValueChangedListener(timeChangeListener);
    }
    
    
    /**
     * 更新日期
     */
    final void populateDays() {
        Calendar nextSevenDays = Calendar.getInstance();
        nextSevenDays.setTimeInMillis(calendar.getTimeInMillis());
        // Starts four days back because each pass adds a day before formatting, so the seven
        // labels run from three days before the date to three days after.
        nextSevenDays.add(Calendar.DAY_OF_YEAR,-4);
        dayPicker.setDisplayedValues(null);
        String fstr = "MM月dd日";
        for(int i = 0;i < 7; i++){
        	nextSevenDays.add(Calendar.DAY_OF_YEAR,1);
        	dateLabels[i] = (String) DateFormat.format(fstr, nextSevenDays);
        }
        
        dayPicker.setDisplayedValues(dateLabels);
        // Index 3 is the middle label, which is the current date.
        dayPicker.setValue(3);
        dayPicker.invalidate();
    }
    
    /**
     * 更新时间
     */
    final void populateTimes() {
        timePicker.setDisplayedValues(timeLabels);
        timePicker.setValue(timeIndex);
        timePicker.invalidate();
    }

    public void setOnDateChangedListener(
        OnDateChangedListener dateChangedListener)
    {
        this.dateChangedListener = dateChangedListener;
    }

    /**
     * The month is passed zero-based, as Calendar returns it.
     */
    final void notifyDateChanged() {
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void setOnTimeChangedListener(
        OnTimeChangedListener timeChangedListener)
    {
        this.timeChangedListener = timeChangedListener;
    }

    final void notifyTimeChanged() {
        if (timeChangedListener != null)
            timeChangedListener.onTimeChanged(this, selectedTime);
    }

    public interface OnDateChangedListener {
        public void onDateChanged(DateTimePicker picker, int year,
            int monthOfYear, int dayOfMonth);
    }

    public interface OnTimeChangedListener {
        public void onTimeChanged(DateTimePicker picker, String time);
    }
}
