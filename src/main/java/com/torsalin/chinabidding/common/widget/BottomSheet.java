/*
 * Shows a list of SheetItem rows as a full-width dialog pinned to the bottom of the screen. The
 * constructor builds the window and a RecyclerView backed by SheetAdapter. setItems replaces the
 * rows and setOnItemSelectedListener stores a callback; both return the sheet so calls can be
 * chained before show(). Tapping a row passes that row's SheetItem to the listener, if one is set,
 * and then dismisses the dialog.
 */
package com.torsalin.chinabidding.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.common.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class BottomSheet extends Dialog {

    /**
     * Created once in init and kept for the dialog's life; setItems only swaps its data.
     */
    private SheetAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomSheet(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_bootm_sheet, null);
        setContentView(root);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window width is set to the display width in pixels read here, so the sheet spans the
        // screen edge to edge, e.g. 1080 on a 1080x1920 display.
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        lp.width = size.x;
        dialogWindow.setAttributes(lp);
        RecyclerView rvBs = root.findViewById(R.id.rv_sheet);
        rvBs.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBs.setAdapter(mAdapter = new SheetAdapter());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is optional; without one a tap only closes the sheet. The listener
                // runs before dismiss.
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onSelected(mAdapter.getItem(position));
                }
                dismiss();
            }
        });
    }

    /**
     * Wraps the varargs array in a fixed-size list and replaces all current rows; returns this for
     * chaining.
     */
    public BottomSheet setItems(SheetItem... items) {
        mAdapter.setNewData(Arrays.asList(items));
        return this;
    }

    public BottomSheet setItems(List<SheetItem> items) {
        mAdapter.setNewData(items);
        return this;
    }

    public BottomSheet setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
        return this;
    }

    /**
     * Binds each SheetItem to the row layout: icon from iconRes, plus title and desc text. The
     * type field is not displayed and only reaches the listener inside the item.
     */
    static class SheetAdapter extends BaseQuickAdapter<SheetItem, BaseViewHolder> {

        public SheetAdapter() {
            super(R.layout.common_item_bottom_sheet);
        }

        @Override
        protected void convert(BaseViewHolder helper, SheetItem item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            ivIcon.setImageResource(item.iconRes);
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_desc, item.desc);
        }
    }

    public static class SheetItem {
        public int iconRes;
        public String title;
        public int type;
        public String desc;

        public SheetItem(int iconRes, String title, int type, String desc) {
            this.iconRes = iconRes;
            this.title = title;
            this.type = type;
            this.desc = desc;
        }
    }

    public interface OnItemSelectedListener {
        void onSelected(SheetItem item);
    }
}
