/*
 * A panel of filter conditions plus a start/end date range, where choices are edited on a preview
 * flag and only committed on confirm. setFilters copies each item's isSelected into
 * isSelectedPreview and hands the list to the adapter. Reset clears those preview flags, and
 * confirm copies them back into isSelected. Both dates are yyyy-MM-dd strings filled in by one
 * shared date picker, whose callback is rebound to whichever field was tapped. Confirm checks the
 * range and passes start, end and a time type to the listener.
 */
package com.torsalin.chinabidding.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.bean.FilterConditionBean;
import com.torsalin.chinabidding.common.mvp.view.adapter.SealFilterAdapter;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.common.widget.tiemselect.OnTimeSelectListener;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerBuilder;
import com.torsalin.chinabidding.common.widget.tiemselect.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordFilterView extends LinearLayout implements View.OnClickListener {
    RecyclerView rvFilters;
    TextView tvTimeTitle;
    TextView tvStartTime;
    TextView tvEndTime;
    private SealFilterAdapter mFilterAdapter;
    private OnFilterConfirmListener mOnFilterConfirmListener;
    /**
     * Start and end bounds as yyyy-MM-dd strings. They stay null until setFilters or a picker sets
     * them, and reset sets them to "". Null or empty both mean no bound.
     */
    private String startTime;
    private String endTime;
    private TimePickerView pvTime;
    /**
     * Recomputed on each confirm: "" when neither date is set, "01" when at least one is.
     */
    private String timeType;
    private LinearLayout timeSelector;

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
        // Inflated without a parent, so the layout is attached below with explicit MATCH_PARENT
        // params in both directions.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_record_filter_view, null);
        rvFilters = contentView.findViewById(R.id.rv_filters);
        tvTimeTitle = contentView.findViewById(R.id.tv_time_title);
        tvStartTime = contentView.findViewById(R.id.tv_start_time);
        tvEndTime = contentView.findViewById(R.id.tv_end_time);
        timeSelector = contentView.findViewById(R.id.ll_time_selector);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView, params);
        rvFilters.setLayoutManager(new LinearLayoutManager(getContext()));
        mFilterAdapter = new SealFilterAdapter();
        rvFilters.setAdapter(mFilterAdapter);
        initTime();
        setFocusable(true);
        // The reset, confirm and both date fields only start handling clicks once this posted
        // runnable runs.
        post(() -> {
            contentView.findViewById(R.id.btn_reset).setOnClickListener(this);
            contentView.findViewById(R.id.btn_confirm).setOnClickListener(this);
            tvStartTime.setOnClickListener(this);
            tvEndTime.setOnClickListener(this);
        });

    }

    /**
     * Forwards to the adapter created in init, so it can be called any time after construction.
     */
    public void setMoreItemClickListener(SealFilterAdapter.OnMoreItemClickListener onMoreItemClickListener) {
        mFilterAdapter.setMoreItemClickListener(onMoreItemClickListener);
    }

    /**
     * TimePicker的初始化
     */
    private void initTime() {
        // One picker is built here and reused for both date fields; only the select listener and
        // the shown date change per use. isDialog(true) yields a dialog whose window is styled
        // below.
        pvTime = new TimePickerBuilder(getContext()).setLineSpacingMultiplier(2.3f).isCenterLabel(true).setBgColor(0).setTextColorLaber(getResources().getColor(R.color.zzColorPrimary))
                .setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).build();
        Dialog dialog = pvTime.getDialog();
        // getDialog may return null, in which case the picker keeps its default window settings.
        if (dialog != null) {

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_translation_anim);
                // Anchors the picker to the bottom of the screen with a light dim behind it.
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Only the four views wired up in init reach here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reset) {
            resetFilter();
        } else if (id == R.id.btn_confirm) {
            confirmFilter();
        } else if (id == R.id.tv_start_time) {
            showStartTimeSelector();
        } else if (id == R.id.tv_end_time) {
            showEndTimeSelector();
        }
    }

    /**
     * Commits preview selections, derives timeType, rejects an end date before the start date,
     * then notifies the listener.
     */
    private void confirmFilter() {
        List<FilterConditionBean> filterConditionBeans = mFilterAdapter.getData();
        // Selections are committed before the date check. If the range is rejected below, the new
        // isSelected values still stay in the adapter's data.
        for (FilterConditionBean conditionBean : filterConditionBeans) {
            for (FilterConditionBean.ListBean bean : conditionBean.list) {
                bean.isSelected = bean.isSelectedPreview;
            }
        }
        // For example, only a start date set gives "01", and both empty gives "".
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            timeType = "";
        } else {
            timeType = "01";
        }
        // The order check only runs when both dates are set. Equal dates pass, since only end
        // strictly before start is rejected. A start one day after the end shows the toast and
        // returns without calling the listener.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date start = format.parse(startTime);
                Date end = format.parse(endTime);
                long endL = end.getTime();
                long startL = start.getTime();
                if (endL < startL) {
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
     * Returns the panel to an empty state: both dates cleared, placeholder labels back, and every
     * preview flag false. isSelected is left untouched until the next confirm, and the listener is
     * not told.
     */
    private void resetFilter() {
        startTime = "";
        endTime = "";
        tvEndTime.setText("结束时间");
        tvStartTime.setText("开始时间");
        timeType = "";
        List<FilterConditionBean> filterConditionBeans = mFilterAdapter.getData();
        for (FilterConditionBean conditionBean : filterConditionBeans) {
            for (FilterConditionBean.ListBean bean : conditionBean.list) {
                if (bean.isSelectedPreview) {
                    bean.isSelectedPreview = false;
                }
            }
        }
        // Redraws every row so the cleared preview flags show at once.
        mFilterAdapter.notifyDataSetChanged();
    }

    public void setTimeTitleText(String text) {
        tvTimeTitle.setText(text);
    }

    /**
     * Loads a filter list and date range into the panel. Preview flags are re-seeded from the
     * committed isSelected values, so edits that were never confirmed are dropped each time
     * filters are set again.
     */
    public void setFilters(List<FilterConditionBean> filterConditionBeans, String startTime, String endTime) {
        for (FilterConditionBean conditionBean : filterConditionBeans) {
            for (FilterConditionBean.ListBean bean : conditionBean.list) {
                bean.isSelectedPreview = bean.isSelected;
            }
        }
        mFilterAdapter.setNewData(filterConditionBeans);

        this.startTime = startTime;
        this.endTime = endTime;
        // An empty or null date shows the placeholder label instead, while the field keeps the
        // value as passed.
        tvStartTime.setText(TextUtils.isEmpty(startTime) ? "开始时间" : startTime);
        tvEndTime.setText(TextUtils.isEmpty(endTime) ? "结束时间" : endTime);
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener onFilterConfirmListener) {
        this.mOnFilterConfirmListener = onFilterConfirmListener;
    }

    /**
     * startTime and endTime may be null or empty when no bound was chosen. timeType is "" or "01"
     * as set in confirmFilter.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(String startTime, String endTime, String timeType);
    }

    /**
     * Rebinds the shared picker's listener to write into endTime before showing it. Without the
     * rebind, a pick would land in whichever field was tapped last. The picker opens on the
     * current end date as parsed by DateUtils.
     */
    private void showEndTimeSelector() {
        pvTime.setTimeSelectListener(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTime = DateUtils.getTime(date, "yyyy-MM-dd");
                tvEndTime.setText(endTime);
            }
        });
        pvTime.setDate(DateUtils.getDate(endTime, "yyyy-MM-dd"));
        pvTime.show();
    }

    /**
     * Mirror of showEndTimeSelector for the start date. It replaces the picker's listener so the
     * pick is stored in startTime and shown in tvStartTime.
     */
    private void showStartTimeSelector() {
        pvTime.setTimeSelectListener(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startTime = DateUtils.getTime(date, "yyyy-MM-dd");
                tvStartTime.setText(startTime);
            }
        });
        pvTime.setDate(DateUtils.getDate(startTime, "yyyy-MM-dd"));
        pvTime.show();
    }

    /**
     * Only hides the date row. Dates already held are still passed to the listener on confirm.
     */
    public void hideTimeSelector() {
        timeSelector.setVisibility(GONE);
    }
}
