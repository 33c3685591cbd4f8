/* Stand-in replacement of SingleDateAndTimePicker (com.github.florent37.singledateandtimepicker) for this project: the library is not served here; only the members the app calls. */
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Wheels for a day, an hour and a minute, giving one date. */
public class SingleDateAndTimePicker extends LinearLayout {
    private static final int DAYS = 365;

    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private Calendar firstDay;
    private int stepMinutes = 1;
    private boolean mustBeOnFuture = false;
    private Date minDate;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayPicker = addWheel(context, 2f);
        hourPicker = addWheel(context, 1f);
        minutePicker = addWheel(context, 1f);
        // The hour wheel here is always 0 to 23. The library follows the device's 24-hour setting
        // and adds an AM/PM wheel when that setting is off.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        setupDays(new Date());
        setupMinutes();
        setDefaultDate(new Date());
    }

    private NumberPicker addWheel(Context context, float weight) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    private void setupDays(Date start) {
        firstDay = Calendar.getInstance();
        firstDay.setTime(start);
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        String[] labels = new String[DAYS];
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i < DAYS; i++) {
            labels[i] = format.format(day.getTime());
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(DAYS - 1);
        dayPicker.setDisplayedValues(labels);
    }

    private void setupMinutes() {
        int count = 60 / stepMinutes;
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) labels[i] = String.format(Locale.getDefault(), "%02d", i * stepMinutes);
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(count - 1);
        minutePicker.setDisplayedValues(labels);
    }

    public void setStepMinutes(int minutesStep) {
        Date current = getDate();
        stepMinutes = minutesStep > 0 && minutesStep <= 60 ? minutesStep : 1;
        setupMinutes();
        setDefaultDate(current);
    }

    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        this.mustBeOnFuture = mustBeOnFuture;
        if (mustBeOnFuture) {
            Date current = getDate();
            setupDays(new Date());
            setDefaultDate(current);
        }
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        if (minDate != null && minDate.after(firstDay.getTime())) {
            Date current = getDate();
            setupDays(minDate);
            setDefaultDate(current);
        }
    }

    public Date getMinDate() {
        return minDate;
    }

    /** Turns the wheels to the given date (or to the earliest allowed one). */
    public void setDefaultDate(Date date) {
        Date target = clamp(date);
        long days = (startOfDay(target) - firstDay.getTimeInMillis() + 3_600_000L) / 86_400_000L;
        dayPicker.setValue((int) Math.max(0, Math.min(DAYS - 1, days)));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(target);
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(Math.min(minutePicker.getMaxValue(), calendar.get(Calendar.MINUTE) / stepMinutes));
    }

    /** The date the wheels show, never before the minimum date, nor before now when it must be in the future. */
    public Date getDate() {
        Calendar calendar = (Calendar) firstDay.clone();
        calendar.add(Calendar.DAY_OF_YEAR, dayPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue() * stepMinutes);
        return clamp(calendar.getTime());
    }

    private Date clamp(Date date) {
        Date result = date == null ? new Date() : date;
        if (mustBeOnFuture) {
            Date now = new Date();
            if (result.before(now)) result = now;
        }
        if (minDate != null && result.before(minDate)) result = minDate;
        return result;
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Sets the typeface of the wheels' texts. */
    public void setTypeface(Typeface typeface) {
        // Only each NumberPicker's inner EditText gets the typeface. The neighbouring values that
        // NumberPicker paints itself keep the default one, whereas the library applies the
        // typeface to every wheel item.
        for (NumberPicker picker : new NumberPicker[] {dayPicker, hourPicker, minutePicker}) {
            for (int i = 0; i < picker.getChildCount(); i++) {
                View child = picker.getChildAt(i);
                if (child instanceof EditText) ((EditText) child).setTypeface(typeface);
            }
        }
    }

    public void setSelectedTextColor(int color) {
        // NumberPicker has setTextColor only from API 29, so below that the color is ignored here.
        // The library colors the selected item on every version.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            dayPicker.setTextColor(color);
            hourPicker.setTextColor(color);
            minutePicker.setTextColor(color);
        }
    }
}
