/*
 * Lets the user pick either one month or a day range on a single shared DatePicker and returns the
 * choice to the caller. isCheck holds the mode (false for month, true for day range) and is
 * flipped by the screenState checkbox. timeTitle holds the month or range start, and endTime holds
 * the range end. Picker changes go to whichever title is selected, and tapping a title re-inits
 * the picker on its date with the change listener attached. onRightClick turns the titles into
 * timeType, startTime and endTime extras, returns them with result code 100 and finishes.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.utils.DataPickerUtiles;
import com.torsalin.chinabidding.app.widget.TimeTitle;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;

import java.util.Calendar;

/**
 * 时间筛选页面
 */

public class ScreenTimeActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView, View.OnClickListener {
    DatePicker timePicker;
    TimeTitle timeTitle;
    ImageView clean;
    LinearLayout timeLayout;
    CheckBox screenState;
    TextView text;
    TimeTitle endTime;
    private Calendar mCalendar;
    /**
     * False means month mode and true means day-range mode; only the screenState checkbox listener
     * changes it.
     */
    private boolean isCheck = false;
    //初始化DataPicker
    private DatePicker.OnDateChangedListener onDateChangedListener;
    /**
     * Upper bound of the picker, taken as the moment initData runs; it also supplies today and the
     * current month when a title is empty.
     */
    private Calendar mCalendar2;
    /**
     * Day of month last reported by the picker, seeded with today's day in initData; it rebuilds
     * the start title when switching into day mode.
     */
    private int selectDay;


    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        timePicker = (DatePicker) findViewById(R.id.timePicker);
        timeTitle = (TimeTitle) findViewById(R.id.mTimeTitle);
        clean = (ImageView) findViewById(R.id.clean);
        timeLayout = (LinearLayout) findViewById(R.id.timeLayout);
        screenState = (CheckBox) findViewById(R.id.screenState);
        text = (TextView) findViewById(R.id.text);
        endTime = (TimeTitle) findViewById(R.id.endTime);

        clean.setOnClickListener(this);
        timeTitle.setOnClickListener(this);
        endTime.setOnClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_time;
    }

    @Override
    public void initData() {

        // The screen opens in month mode, so the day column starts hidden and the end title is
        // cleared.
        DataPickerUtiles.hideDay(timePicker);

        endTime.cleanTitle("03");


        //修改分隔线的颜色
        DataPickerUtiles.setDatePickerDividerColor(timePicker);

        //最小时间
        mCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February, while day and time keep their
        // current values. With a lenient Calendar, a current day past February's end rolls the
        // minimum into March.
        mCalendar.set(Calendar.YEAR, 2015);
        mCalendar.set(Calendar.MONTH, 1);
        timePicker.setMinDate(mCalendar.getTimeInMillis());

        //最大时间
        mCalendar2 = Calendar.getInstance();
        mCalendar2.set(Calendar.YEAR, mCalendar2.get(Calendar.YEAR));
        mCalendar2.set(Calendar.MONTH, mCalendar2.get(Calendar.MONTH));

        // 获取当天
        selectDay = mCalendar2.get(Calendar.DAY_OF_MONTH);

        // The max date is the current moment, so no later month or day can be picked.
        timePicker.setMaxDate(mCalendar2.getTimeInMillis());

        // The picker's getMonth() is zero-based, so it is shifted up by one before padding; month
        // index 1 becomes "02".
        timeTitle.setTitle(timePicker.getYear() + "-" + setDate(timePicker.getMonth() + 1));

        // The listener is attached only through the timePicker.init calls in the click and
        // mode-switch handlers. Until one of those has run, picker changes update no title.
        onDateChangedListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                // i, i1 and i2 are year, zero-based month and day; i2 is kept so a later switch to
                // day mode can reuse it.
                selectDay = i2;

                if (!isCheck) {
                    timeTitle.setTitle(datePicker.getYear() + "-" + setDate(datePicker.getMonth() + 1));
                } else {
                    //按日选择
                    if (timeTitle.isCheck()) {
                        // In day mode the selected start title takes the full date and the end
                        // title is unselected, and the reverse otherwise. From this handler, the
                        // two titles are never left selected together.
                        timeTitle.setTitle(i + "-" + setDate(i1 + 1) + "-" + setDate(datePicker.getDayOfMonth()));
                        endTime.unSelect();
                    } else {
                        endTime.setTitle(i + "-" + setDate(i1 + 1) + "-" + setDate(datePicker.getDayOfMonth()));
                        timeTitle.unSelect();
                    }
                }
            }
        };

    }

    @Override
    protected void initListener() {
        screenState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state: checked switches to day-range mode and unchecked
                // returns to month mode. isCheck is updated in both branches before the titles are
                // rebuilt.
                if (b) {
                    //按日选择
                    isCheck = b;
                    screenState.setText("按日选择");
                    text.setVisibility(View.VISIBLE);
                    endTime.setVisibility(View.VISIBLE);

                    // The start title keeps its year and month and takes selectDay as the day; a
                    // title at month 3 with selectDay 7 becomes year-03-07.
                    DataPickerUtiles.showDay(timePicker);

                    //展示日期：以当前选择的年月和日为准
                    timeTitle.setTitle(timeTitle.getYear() + "-" + setDate(timeTitle.getMonth()) + "-" + setDate(selectDay));

                } else {

                    isCheck = b;
                    // Leaving day mode shows the picker again if a clear had hidden it, and drops
                    // the end-title selection, since only one month is picked.
                    if (timeLayout.getVisibility() == View.GONE) {
                        timeLayout.setVisibility(View.VISIBLE);
                    }
                    screenState.setText("按月选择");
                    text.setVisibility(View.GONE);
                    endTime.setVisibility(View.GONE);
                    endTime.unSelect();

                    DataPickerUtiles.hideDay(timePicker);

                    // TimeTitle months are one-based and the picker's are zero-based, hence the
                    // minus one. Passing the listener keeps later picker changes flowing into the
                    // title.
                    timePicker.init(timeTitle.getYear(), timeTitle.getMonth() - 1, timeTitle.getDay(), onDateChangedListener);

                    timeTitle.setTitle(timeTitle.getYear() + "-" + setDate(timeTitle.getMonth()));



                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean:
                // Clearing hides the picker and resets titles with their clear codes: both titles
                // in day mode, only the start title in month mode.
                if (isCheck) {

                    timeLayout.setVisibility(View.GONE);
                    //初始化和maxDate一致
                    timePicker.init(mCalendar2.get(Calendar.YEAR), mCalendar2.get(Calendar.MONTH) + 1, 0, onDateChangedListener);
                    timeTitle.cleanTitle("02");
                    endTime.cleanTitle("03");
                } else {
                    timeLayout.setVisibility(View.GONE);

                    timePicker.init(mCalendar2.get(Calendar.YEAR), mCalendar2.get(Calendar.MONTH) + 1, 0, onDateChangedListener);
                    timeTitle.cleanTitle("01");
                }
                break;
            case R.id.mTimeTitle:
                // Tapping the start title unselects the end title and shows the picker.
                endTime.unSelect();
                timeLayout.setVisibility(View.VISIBLE);
                // A title that already holds a value is redrawn in the current mode's format, and
                // the picker moves onto that date. An empty title falls back to today in day mode,
                // or to the current month in month mode.
                if (!timeTitle.isEmpty()) {
                    if (isCheck) {
                        timeTitle.setTitle(timeTitle.getYear() + "-" + setDate(timeTitle.getMonth()) + "-" + setDate(timeTitle.getDay()));
                    } else {
                        timeTitle.setTitle(timeTitle.getYear() + "-" + setDate(timeTitle.getMonth()));
                    }

                    timePicker.init(timeTitle.getYear(), timeTitle.getMonth() - 1, timeTitle.getDay(), onDateChangedListener);
                } else {
                    if (isCheck) {
                        //今天
                        timeTitle.setTitle(mCalendar2.get(Calendar.YEAR) + "-" + setDate(mCalendar2.get(Calendar.MONTH) + 1) + "-" + setDate(mCalendar2.get(Calendar.DAY_OF_MONTH)));
                        // Calendar's month is already zero-based, so no shift is needed here,
                        // unlike the init calls fed from a title.
                        timePicker.init(mCalendar2.get(Calendar.YEAR), mCalendar2.get(Calendar.MONTH), mCalendar2.get(Calendar.DAY_OF_MONTH), onDateChangedListener);

                    } else {
                        //本月
                        timeTitle.setTitle(mCalendar2.get(Calendar.YEAR) + "-" + setDate(mCalendar2.get(Calendar.MONTH) + 1));
                        timePicker.init(mCalendar2.get(Calendar.YEAR), mCalendar2.get(Calendar.MONTH), mCalendar2.get(Calendar.DAY_OF_MONTH), onDateChangedListener);
                    }
                }
                break;
            case R.id.endTime:
                // Tapping the end title mirrors the start title, but always uses the full date,
                // since the end title is only visible in day mode.
                timeTitle.unSelect();

                if (!endTime.isEmpty()) {
                    endTime.setTitle(endTime.getYear() + "-" + setDate(endTime.getMonth()) + "-" + setDate(endTime.getDay()));
                    timePicker.init(endTime.getYear(), endTime.getMonth() - 1, endTime.getDay(), onDateChangedListener);
                } else {
                    //今天
                    endTime.setTitle(mCalendar2.get(Calendar.YEAR) + "-" + setDate(mCalendar2.get(Calendar.MONTH) + 1) + "-" + setDate(mCalendar2.get(Calendar.DAY_OF_MONTH)));
                    timePicker.init(mCalendar2.get(Calendar.YEAR), mCalendar2.get(Calendar.MONTH), mCalendar2.get(Calendar.DAY_OF_MONTH), onDateChangedListener);
                }
                timeLayout.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 stays "12"; only single-character values get the
     * leading zero.
     */
    private String setDate(int d) {
        String date = d + "";
        if (date.length() == 1) {
            date = "0" +d;
        }
        return date;
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent();

        long time1 = 0;
        long time2 = 0;
        String startTime = "";
        String endTimeStr = "";
        Bundle bundle = new Bundle();
        if (isCheck) {
            // In day mode both titles are parsed as yyyy-MM-dd and put in order, so startTime
            // holds the earlier date even if the end title was set first.
            time1 = DateUtils.date2TimeStamp(timeTitle.getText(), "yyyy-MM-dd");
            time2 = DateUtils.date2TimeStamp(endTime.getText(), "yyyy-MM-dd");

            if (time1 > time2) {
                endTimeStr = DateUtils.timeStamp2Date(time1, "yyyy-MM-dd");
                startTime = DateUtils.timeStamp2Date(time2, "yyyy-MM-dd");
            } else {
                endTimeStr = DateUtils.timeStamp2Date(time2, "yyyy-MM-dd");
                startTime = DateUtils.timeStamp2Date(time1, "yyyy-MM-dd");
            }

        }
        // 按日选择 并且 两个日期都未选择
        if (isCheck && !timeTitle.isCheck() && !endTime.isCheck()) {
            // 选择为""
            bundle.putString("timeType", "本月");
            // Day mode with neither title selected reports the "本月" type with blank dates instead
            // of the parsed ones.
            endTimeStr = "";
            startTime = "";
        } else {
            // Otherwise the type is "01" for a day range or "00" for a month.
            bundle.putString("timeType", isCheck ? "01" : "00");
        }

        if (isCheck) {
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTimeStr);
        } else {
            // In month mode with no start selection, the type is overwritten with "本月" and both
            // dates are blank. Otherwise the start title text is sent as the month and the end
            // stays blank.
            if (!isCheck && !timeTitle.isCheck()) {
                bundle.putString("timeType", "本月");
                bundle.putString("startTime", "");
                bundle.putString("endTime", "");
            } else {
                bundle.putString("startTime", timeTitle.getText());
                bundle.putString("endTime", "");
            }
        }

        intent.putExtras(bundle);
        // The caller receives the bundle as intent extras with result code 100.
        setResult(100, intent);
        finish();
    }
}
