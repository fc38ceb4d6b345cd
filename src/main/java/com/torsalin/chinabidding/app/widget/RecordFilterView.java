/*
 * Filter panel that shows groups of filter options in a list and a start/end date range.
 * setFilters copies each option's committed isSelected flag into isSelectedPreview and shows the
 * given dates. The user then toggles previews and picks dates. Reset clears the previews and
 * dates. Confirm copies the previews back into isSelected, derives timeType and checks the date
 * order, then hands the dates to OnFilterConfirmListener. One TimePickerView serves both date
 * fields: it is pointed at a field by swapping its listener just before it is shown.
 */
package com.torsalin.chinabidding.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.common.widget.tiemselect.OnTimeSelectListener;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerBuilder;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerView;
import com.torsalin.chinabidding.view.adapter.SealFilterAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordFilterView extends LinearLayout implements View.OnClickListener {

    RecyclerView rvFilters;
    TextView tvStartTime;
    TextView tvEndTime;

    /**
     * Dates as yyyy-MM-dd strings, where null or empty means no bound; written by setFilters, the
     * picker callbacks and resetFilter.
     */
    private String startTime;
    private String endTime;
    private SealFilterAdapter mFilterAdapter;
    private OnFilterConfirmListener mOnFilterConfirmListener;
    private LinearLayout timeSelector;
    /**
     * 空:不按时间筛选
     * 01:自定义
     */
    private String timeType;

    public RecordFilterView(Context context) {
        this(context, null);
    }

    public RecordFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without a root and then added with explicit MATCH_PARENT params,
        // so it fills this view whatever its XML root declares.
        View view = View.inflate(getContext(), R.layout.layout_record_filter_view, null);
        rvFilters = (RecyclerView) view.findViewById(R.id.rv_filters);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        timeSelector = (LinearLayout) view.findViewById(R.id.ll_time_selector);
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 初始化列表
        rvFilters.setLayoutManager(new LinearLayoutManager(getContext()));
        mFilterAdapter = new SealFilterAdapter();
        rvFilters.setAdapter(mFilterAdapter);

        initTime();

        setFocusable(true);
        // Click listeners are attached in a posted runnable, so clicks are handled only after the
        // main thread has run it once construction is done.
        post(() -> {
            view.findViewById(R.id.btn_reset).setOnClickListener(this);
            view.findViewById(R.id.btn_confirm).setOnClickListener(this);
            tvStartTime.setOnClickListener(this);
            tvEndTime.setOnClickListener(this);
        });
    }

    /**
     * Passes the listener through to the adapter that init creates.
     */
    public void setMoreItemClickListener(SealFilterAdapter.OnMoreItemClickListener listener) {
        mFilterAdapter.setMoreItemClickListener(listener);
    }

    /**
     * The boolean array enables only the first three picker columns, so just year, month and day
     * can be chosen; the picker is built as a dialog.
     */
    private void initTime() {
        //时间选择器
        pvTime = new TimePickerBuilder(getContext())
                .setLineSpacingMultiplier(2.3f)
                .isCenterLabel(true)
                .setBgColor(Color.TRANSPARENT)
                .setTextColorLaber(getResources().getColor(R.color.blue_text_00))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        Dialog mDialog = pvTime.getDialog();
        // Either the dialog or its window may be absent, and then the picker keeps its default
        // animation, position and dim.
        if (mDialog != null) {

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_translation_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_reset:
                resetFilter();
                break;
            case R.id.btn_confirm:
                confirmFilter();
                break;
            case R.id.tv_end_time:
                showEndTimeSelector();
                break;
            case R.id.tv_start_time:
                showStartTimeSelector();
                break;
        }
    }

    /**
     * Preview flags are committed to isSelected before the date check, so they stay committed even
     * when an invalid range makes this return without notifying.
     */
    private void confirmFilter() {
        List<FilterConditionBean> filters = this.mFilterAdapter.getData();
        for (FilterConditionBean filter : filters) {
            for (FilterConditionBean.ListBean bean : filter.list) {
                bean.isSelected = bean.isSelectedPreview;
            }
        }
        // Either bound alone is enough: a start with no end still yields "01".
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            timeType = "";
        } else {
            timeType = "01";
        }
        // Dates are compared only when both are set; equal dates pass because the test is strictly
        // less-than.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date start = dateFormat.parse(startTime);
                Date end = dateFormat.parse(endTime);

                if (end.getTime() < start.getTime()) {
                    Toast.makeText(getContext(), "结束时间需要大于开始时间！", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        if (mOnFilterConfirmListener != null) {
            mOnFilterConfirmListener.onConfirm(startTime, endTime, timeType);
        }
    }

    /**
     * Only previews and dates are cleared; committed isSelected flags stay as they were until
     * confirm, and no listener is notified here.
     */
    private void resetFilter() {
        startTime = "";
        endTime = "";
        tvEndTime.setText("结束时间");
        tvStartTime.setText("开始时间");
        timeType = "";
        for (FilterConditionBean bean : this.mFilterAdapter.getData()) {
            for (FilterConditionBean.ListBean bean1 : bean.list) {
                if (bean1.isSelectedPreview) {
                    bean1.isSelectedPreview = false;
                }
            }
        }
        this.mFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Each group's list must be non-null. Resetting previews from the committed flags discards
     * toggles that were never confirmed since the last call.
     */
    public void setFilters(List<FilterConditionBean> beans, String startTime, String endTime) {
        for (FilterConditionBean bean : beans) {
            for (FilterConditionBean.ListBean bean1 : bean.list) {
                bean1.isSelectedPreview = bean1.isSelected;
            }
        }
        this.mFilterAdapter.setNewData(beans);
        this.startTime = startTime;
        this.endTime = endTime;
        this.tvStartTime.setText(TextUtils.isEmpty(startTime) ? "开始时间" : startTime);
        this.tvEndTime.setText(TextUtils.isEmpty(endTime) ? "结束时间" : endTime);

    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        this.mOnFilterConfirmListener = listener;
    }

    /**
     * One picker is shared by both date fields; the listener set last decides which field receives
     * the chosen date.
     */
    private TimePickerView pvTime;

    /**
     * The listener is replaced before showing, so the picked date lands in the end field. The
     * picker opens on the current end date.
     */
    private void showEndTimeSelector() {
        pvTime.setTimeSelectListener(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTime = DateUtils.getTime(date, "yyyy-MM-dd");
                tvEndTime.setText(endTime);
            }
        });
        pvTime.setDate(DateUtils.getDate(endTime, "yyyy-MM-dd"));
        pvTime.show();
    }


    /**
     * Same as the end selector, but it writes startTime and opens on the current start date.
     */
    private void showStartTimeSelector() {
        pvTime.setTimeSelectListener(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startTime = DateUtils.getTime(date, "yyyy-MM-dd");
                tvStartTime.setText(startTime);
            }
        });
        pvTime.setDate(DateUtils.getDate(startTime, "yyyy-MM-dd"));
        pvTime.show();
    }

    /**
     * Only the date row is hidden; any stored dates are still passed on when the filter is
     * confirmed.
     */
    public void hideTimeSelector() {
        timeSelector.setVisibility(GONE);
    }

    /**
     * Receives the dates as yyyy-MM-dd strings (possibly empty) and timeType, which is "" when
     * neither date is set and "01" otherwise.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(String start, String end, String timeType);
    }
}
