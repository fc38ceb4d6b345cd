/*
 * Bottom-anchored, full-width dialog that lists four fixed sort choices and reports the one the
 * user taps. The constructor builds the window and the adapter, then fills the rows. Callers
 * register a listener and open the dialog with show(int), which marks the row whose type matches
 * the current sort. Tapping a row passes that row's type to the listener and dismisses; the cancel
 * button dismisses without calling it.
 */
package com.torsalin.chinabidding.signfile.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SFFileSortDialog extends Dialog {

    /**
     * Sort codes passed to the listener and matched in show(int); SFBaseFileListFragment switches
     * on these same constants and stores the chosen one in preferences.
     */
    public static final int SORT_TYPE_CREATE_TIME_SEQUENCE = 1;
    public static final int SORT_TYPE_CREATE_TIME_INVERSE = 2;
    public static final int SORT_TYPE_WORD_SEQUENCE = 5;
    public static final int SORT_TYPE_WORD_INVERSE = 6;
    /**
     * Display labels for the rows, paired one-to-one with the type codes in initOptions.
     */
    public static final String SORT_NAME_CREATE_TIME_SEQUENCE = "创建时间（从旧到新）";
    public static final String SORT_NAME_CREATE_TIME_INVERSE = "创建时间（从新到旧）";
    public static final String SORT_NAME_WORD_SEQUENCE = "文档名（从A到Z）";
    public static final String SORT_NAME_WORD_INVERSE = "文档名（从Z到A）";
    /**
     * Backing rows handed to the adapter in initOptions; show(int) rewrites their isSelected flags
     * through the adapter's data.
     */
    private List<SortOptionItem> mOptions = new ArrayList<>();
    private SortOptionsAdapter mAdapter;
    private OnSortOptionSelectedListener mOnSortOptionSelectedListener;

    public SFFileSortDialog(Context context) {
        super(context, R.style.custom_dialog2);
        init();
    }

    /**
     * Window setup must come after setContentView. The adapter must be assigned here before
     * initOptions runs, because initOptions calls setNewData on it.
     */
    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_sf_file_sort, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置dialog显示的大小
        window.setWindowAnimations(R.style.AnimUp); // 添加动画,正常的dialog是没有这个属性的，需要添加，不然显示效果和dialg无异
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is set to the screen width reported by ScreenUtils, so the sheet spans the screen
        // edge to edge.
        lp.width = ScreenUtils.getWidth(getContext());
        window.setAttributes(lp); // 设置生效
        RecyclerView rvOptions = view.findViewById(R.id.rv_options);
        rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOptions.setAdapter(mAdapter = new SortOptionsAdapter());
        // Cancel only dismisses, and no sort type is reported.
        findViewById(R.id.btn_sort_cancel).setOnClickListener(v -> dismiss());
        initOptions();
    }

    private void initOptions() {
        mOptions.add(new SortOptionItem(SORT_TYPE_CREATE_TIME_SEQUENCE, SORT_NAME_CREATE_TIME_SEQUENCE));
        mOptions.add(new SortOptionItem(SORT_TYPE_CREATE_TIME_INVERSE, SORT_NAME_CREATE_TIME_INVERSE));
        mOptions.add(new SortOptionItem(SORT_TYPE_WORD_SEQUENCE, SORT_NAME_WORD_SEQUENCE));
        mOptions.add(new SortOptionItem(SORT_TYPE_WORD_INVERSE, SORT_NAME_WORD_INVERSE));
        mAdapter.setNewData(mOptions);
    }

    public void setOnSortOptionSelectedListener(OnSortOptionSelectedListener onSortOptionSelectedListener) {
        mOnSortOptionSelectedListener = onSortOptionSelectedListener;
    }

    /**
     * When type equals one of the four codes exactly one row ends up selected, and any other value
     * clears every row. For example, show(2) marks only the newest-first row. notifyDataSetChanged
     * redraws the rows before the dialog appears.
     */
    public void show(int type) {
        for (SortOptionItem item : mAdapter.getData()) {
            item.isSelected = item.type == type;
        }
        mAdapter.notifyDataSetChanged();
        show();
    }

    class SortOptionsAdapter extends BaseQuickAdapter<SortOptionItem, BaseViewHolder> {

        private SortOptionsAdapter() {
            super(R.layout.item_sf_sort_options);
        }

        @Override
        protected void convert(BaseViewHolder helper, SortOptionItem item) {
            helper.setText(R.id.tv_option_name, item.name)
                    .setGone(R.id.iv_option_selected, item.isSelected)
            ;
            helper.itemView.setSelected(item.isSelected);
            // The listener is called first and the dialog then closes; with no listener set, a tap
            // just closes it.
            helper.itemView.setOnClickListener(v -> {
                if (mOnSortOptionSelectedListener != null) {
                    mOnSortOptionSelectedListener.onSelected(item.type);
                }
                dismiss();
            });
        }

    }

    /**
     * One row holding its label, its sort code and whether it is the current choice; isSelected
     * starts false and is set only in show(int).
     */
    static class SortOptionItem {
        private String name;
        private int type;
        private boolean isSelected;

        SortOptionItem(int type, String name) {
            this.name = name;
            this.type = type;
        }
    }

    public interface OnSortOptionSelectedListener {
        void onSelected(int sortType);
    }

}
