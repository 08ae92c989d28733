/*
 * Shows year, month and day wheels and passes the chosen values as strings to an OnDialogListener
 * on confirm. Years run from 2100 down to 1901 and months from 1 to 12. The day list is rebuilt
 * from a day count that calDays derives from the year, the month and the leap-year rule. setDate
 * must be called before the dialog is created, because initData sizes the month and day lists from
 * the month and day fields, which stay 0 until then. Changing the year or month rebuilds the lists
 * below and resets those wheels to their first row.
 */
package com.talterex.wheel;

import android.content.Context;

import com.talterex.R;
import com.talterex.event.ChangEvent;
import com.talterex.event.EventBusUtil;
import com.wheel.widget.views.OnWheelChangedListener;
import com.wheel.widget.views.OnWheelScrollListener;
import com.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间滚轮对话框
 */
public class DateWheelDialog extends BaseWheelDialog {

    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();

    private CommonTextWheelAdapter yearWheelAdapter;
    private CommonTextWheelAdapter monthWheelAdapter;
    private CommonTextWheelAdapter dayWheelAdapter;

    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;

    /**
     * The select fields hold the text last chosen and are what onButtonClick reports; the current
     * fields hold the same values as numbers and drive the index and day-count calculations.
     */
    private String selectYear = getYear() + "";
    private String selectMonth = "1";
    private String selectDay = "1";

    private int currentYear = getYear();
    private int currentMonth = 1;
    private int currentDay = 1;

    /**
     * month is set to 12 by setDate and setYear; day is set by calDays.
     */
    private int month;     // 12月
    private int day;        // 月份天数

    /**
     * initYears stops before yearMin, so the list has 200 entries from 2100 down to 1901.
     */
    private int yearMax = 2100;
    private int yearMin = 1900;

    private int minSize = 14;
    private int maxSize = 24;

    private OnDialogListener onDialogListener;

    public DateWheelDialog(Context context, OnDialogListener onDialogListener) {
        super(context);
        this.onDialogListener = onDialogListener;
    }

    @Override
    protected void initData() {
        initYears();
        initMonths(month);
        initDays(day);
    }

    @Override
    protected void initView(final Context context) {
        // Building the month adapter calls setMonth, which reruns calDays, so day is current
        // before the day adapter is built.
        yearWheelAdapter = new CommonTextWheelAdapter(context, yearList, setYear(currentYear), maxSize, minSize);
        monthWheelAdapter = new CommonTextWheelAdapter(context, monthList, setMonth(currentMonth), maxSize, minSize);
        dayWheelAdapter = new CommonTextWheelAdapter(context, dayList, currentDay - 1, maxSize, minSize);

        yearView = (WheelView) findViewById(R.id.year);
        monthView = (WheelView) findViewById(R.id.month);
        dayView = (WheelView) findViewById(R.id.day);

        // Selects the rows for the stored date: for 2024-03-15 that is year index 2100 - 2024 =
        // 76, month index 2 and day index 14.
        setYearConfig(setYear(currentYear));
        setMonthConfig(setMonth(currentMonth));
        setDayConfig(currentDay - 1);

        yearView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) yearWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, yearWheelAdapter);
            }
        });
        yearView.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearWheelAdapter.getItemText(wheel.getCurrentItem());
                // setYear resets month to 12, and setMonth inside the month adapter constructor
                // reruns calDays for the new year with currentMonth. With February chosen, moving
                // from 2024 to 2023 changes the day count from 29 to 28. Both lower wheels then go
                // back to their first row.
                selectYear = currentText;
                setTextViewSize(currentText, yearWheelAdapter);
                currentYear = Integer.parseInt(currentText);
                setYear(currentYear);
                initMonths(month);
                monthWheelAdapter = new CommonTextWheelAdapter(context, monthList, setMonth(currentMonth), maxSize, minSize);
                setMonthConfig(0);
                initDays(day);
                dayWheelAdapter = new CommonTextWheelAdapter(context, dayList, currentDay, maxSize, minSize);
                setDayConfig(0);
            }
        });
        monthView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) monthWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, monthWheelAdapter);
            }
        });
        monthView.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthWheelAdapter.getItemText(wheel.getCurrentItem());
                selectMonth = currentText;
                setTextViewSize(currentText, monthWheelAdapter);
                // Only the day count depends on the month, so only the day list and wheel are
                // rebuilt; choosing 4 gives 30 days.
                currentMonth = Integer.parseInt(currentText);
                setMonth(currentMonth);
                //需要重新根据年月计算day
                initDays(day);
                dayWheelAdapter = new CommonTextWheelAdapter(context, dayList, currentDay, maxSize, minSize);
                setDayConfig(0);
            }
        });
        dayView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) dayWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, dayWheelAdapter);
            }
        });
        dayView.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) dayWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, dayWheelAdapter);
                selectDay = currentText;
                // Each day change posts a ChangEvent through EventBusUtil; year and month changes
                // do not post it.
                EventBusUtil.post(new ChangEvent());
            }
        });
    }

    @Override
    protected void onButtonClick() {
        if (onDialogListener != null) {
            // Reports the three strings in year, month, day order, as last set by setDate or a
            // wheel change.
            onDialogListener.onClick(selectYear, selectMonth, selectDay);
        }
    }


    private void setYearConfig(int current) {
        yearView.setVisibleItems(5); // Number of items
        yearView.setViewAdapter(yearWheelAdapter);
        yearView.setCurrentItem(current);
    }

    private void setMonthConfig(int current) {
        monthView.setVisibleItems(5); // Number of items
        monthView.setViewAdapter(monthWheelAdapter);
        monthView.setCurrentItem(current);
    }

    private void setDayConfig(int current) {
        dayView.setVisibleItems(5); // Number of items
        dayView.setViewAdapter(dayWheelAdapter);
        dayView.setCurrentItem(current);
    }

    /**
     * Sets both the text and numeric selections, fixes month at 12 and computes day for y and m;
     * setDate(2024, 2, 10) leaves day at 29.
     */
    public void setDate(int y, int m, int d) {
        selectYear = y + "";
        selectMonth = m + "";
        selectDay = d + "";
        currentYear = y;
        currentMonth = m;
        currentDay = d;
        month = 12;
        calDays(y, m);
    }

    private void initYears() {
        yearList.clear();
        for (int i = yearMax; i > yearMin; i--) {
            yearList.add(i + "");
        }
    }

    private void initMonths(int month) {
        monthList.clear();
        for (int i = 1; i <= month; i++) {
            monthList.add(i + "");
        }
    }

    private void initDays(int day) {
        dayList.clear();
        for (int i = 1; i <= day; i++) {
            dayList.add(i + "");
        }
    }

    private int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    private int getDay() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * Returns the list index of year, counting down from yearMax: 2100 gives 0 and 1901 gives 199,
     * while a year outside that range gives 200, one past the last index. It also sets month to
     * 12.
     */
    private int setYear(int year) {
        month = 12;
        int i = 0;
        for (int k = yearMax; k > yearMin; k--) {
            if (k == year) {
                return i;
            }
            i++;
        }
        return i;
    }

    /**
     * Runs calDays for this month first, then returns its index. The loop stops at k = 11, so 3
     * gives 2, while 12 falls through with i at 11 and gets 11. A value outside 1..12 also gives
     * 11.
     */
    private int setMonth(int selectMonth) {
        calDays(currentYear, selectMonth);
        int i = 0;
        for (int k = 1; k < month; k++) {
            if (selectMonth == k) {
                return i;
            }
            i++;
        }
        return i;
    }

    /**
     * Sets day to the length of month in year: 31, 30, or 28 or 29 for February. A year counts as
     * leap when divisible by 4 but not by 100, or when divisible by 400, so 2000 gives 29 and 1900
     * gives 28. Each of the twelve passes computes the same value, and a month outside 1..12
     * leaves day unchanged.
     */
    private void calDays(int year, int month) {
        int day = this.day;
        boolean leapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        for (int i = 1; i <= 12; i++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    day = 31;
                    break;
                case 2:
                    if (leapYear) {
                        day = 29;
                    } else {
                        day = 28;
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    day = 30;
                    break;
            }
            this.day = day;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_date_wheel;
    }
}
