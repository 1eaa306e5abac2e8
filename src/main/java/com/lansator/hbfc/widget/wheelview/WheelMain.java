/*
 * Turns up to five WheelView wheels found in a given view into a date or date-time picker.
 * initDateTimePicker sets each wheel's range and starting value. It then puts a listener on the
 * year and month wheels that re-ranges the day wheel to that month's length. getTime reads every
 * wheel back into one formatted string. When time selection is off, the hour and minute wheels are
 * hidden and left out of the result.
 */
package com.lansator.hbfc.widget.wheelview;

import android.view.View;

import com.lansator.hbfc.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期时间选择: 年、月、日(及时、分)滚轮, getTime()返回"yyyy年MM月dd日HH时mm分"
 */
public class WheelMain {
    /**
     * The year wheel spans this many years on each side of the initial year, so year Y gives Y-10
     * to Y+10.
     */
    private static final int YEAR_RANGE = 10;

    /**
     * Set by the caller before initDateTimePicker; only a positive value rescales the wheel text.
     */
    public int screenheight;
    private final boolean hasSelectTime;
    private final WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;

    public WheelMain(View view, boolean hasSelectTime) {
        this.hasSelectTime = hasSelectTime;
        wv_year = (WheelView) view.findViewById(R.id.year);
        wv_month = (WheelView) view.findViewById(R.id.month);
        wv_day = (WheelView) view.findViewById(R.id.day);
        wv_hours = (WheelView) view.findViewById(R.id.hour);
        wv_mins = (WheelView) view.findViewById(R.id.min);
        if (!hasSelectTime) {
            wv_hours.setVisibility(View.GONE);
            wv_mins.setVisibility(View.GONE);
        }
    }

    /** month从0开始(同Calendar.MONTH) */
    public void initDateTimePicker(int year, int month, int day, int h, int m) {
        wv_year.setRange(year - YEAR_RANGE, year + YEAR_RANGE, "年");
        wv_year.setCurrentItem(year);
        wv_month.setRange(1, 12, "月");
        // The wheel shows months 1 to 12 while the argument is 0-based, hence the +1.
        wv_month.setCurrentItem(month + 1);
        // The days must be ranged before the day is set, because setCurrentItem clamps to the
        // current range; an unranged wheel has range 0..0 and would clamp any day to 0.
        updateDays();
        wv_day.setCurrentItem(day);
        wv_hours.setRange(0, 23, "时");
        wv_hours.setCurrentItem(h);
        wv_mins.setRange(0, 59, "分");
        wv_mins.setCurrentItem(m);

        // 年、月变化时更新当月天数
        WheelView.OnWheelChangedListener dateListener = new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel) {
                updateDays();
            }
        };
        wv_year.setOnWheelChangedListener(dateListener);
        wv_month.setOnWheelChangedListener(dateListener);

        // 按屏幕高度设置字号
        if (screenheight > 0) {
            // Text size is 2.5% of the screen height; e.g. 1920 gives 48.
            float textSize = screenheight / 100f * 2.5f;
            wv_year.setTextSize(textSize);
            wv_month.setTextSize(textSize);
            wv_day.setTextSize(textSize);
            wv_hours.setTextSize(textSize);
            wv_mins.setTextSize(textSize);
        }
    }

    private void updateDays() {
        // The month wheel is 1-based but Calendar months are 0-based. getActualMaximum follows
        // leap years, so February gives 28 or 29. The re-range then clamps the selected day, so 31
        // becomes 30 in a 30-day month.
        Calendar c = new GregorianCalendar(wv_year.getCurrentItem(), wv_month.getCurrentItem() - 1, 1);
        wv_day.setRange(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "日");
    }

    public String getTime() {
        // Month and day are zero-padded to two digits, while the year is printed as is.
        String date = String.format("%d年%02d月%02d日", wv_year.getCurrentItem(), wv_month.getCurrentItem(), wv_day.getCurrentItem());
        if (!hasSelectTime)
            return date;
        return date + String.format("%02d时%02d分", wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
    }
}
