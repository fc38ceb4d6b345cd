/*
 * Right-docked, full-height dialog for picking areas from a two-level list of groups and their
 * cities. Each city carries two flags: a committed one (selectedPreview) and a working one
 * (selectedPreviewDialog) that only this dialog edits. show() copies committed flags into working
 * ones. Taps on the adapter rewrite working flags under exclusivity rules, and reset restores the
 * default. Confirm copies working flags back into committed ones, then calls the empty confirm()
 * hook and dismisses. Closing without confirm leaves committed flags untouched, and the next
 * show() overwrites the unconfirmed edits.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ConditionSecondBean;
import com.torsalin.chinabidding.app.bean.ConditionStairBean;
import com.torsalin.chinabidding.subscribe.adapter.ConditionParentAdapter;

import java.util.List;

public class MoreAreaDialog extends Dialog implements View.OnClickListener {

    TextView tv_reset, tv_confirm;
    RecyclerView recycler;
    /**
     * Holds the caller's list by reference, so flag changes made here are visible to the caller.
     * The list needs at least one group with at least one city, or initDialog and resetDialog
     * throw.
     */
    private List<ConditionStairBean> stairList;
    private ConditionParentAdapter adapter;


    public MoreAreaDialog(Context context, List<ConditionStairBean> list) {
        super(context, R.style.RightPopupStyle);
        stairList = list;
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.include_area_more, null);
        // The content view must be set before the findViewById calls below, and initDialog must
        // run last because it needs recycler.
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        recycler = (RecyclerView) contentView.findViewById(R.id.recycler);
        tv_reset = findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        /*
          设置窗口大小
         */
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();

        Point size = new Point();
        display.getSize(size);
        // The window height is set to the full screen height; the width is left to the style.
        lp.height = size.y;
        window.setAttributes(lp);
        initDialog();
    }

    /**
     * Changes only working flags, so a reset followed by closing without confirm keeps the
     * committed selection.
     */
    public void resetDialog() {
        for (ConditionStairBean stairBean : stairList) {
            List<ConditionSecondBean> secondList = stairBean.getCities();
            for (ConditionSecondBean condition : secondList) {
                condition.setSelectedPreviewDialog(false);
            }
        }
        // Reset leaves only the first item of the first group chosen.
        stairList.get(0).getCities().get(0).setSelectedPreviewDialog(true);
        adapter.notifyDataSetChanged();
    }

    private void initDialog() {
        // Commits the first city of the first group when the dialog is built, so the first show()
        // copies it into the working flags as the default.
        stairList.get(0).getCities().get(0).setSelectedPreview(true);
        // The lambda receives the tapped city and an index that the code uses as its group
        // position in stairList.
        adapter = new ConditionParentAdapter(getContext(), stairList, 3,
                (bean, position) -> {
                    // 第一组的第一项为“全部”，与其他选项互斥；每组的第一项与组内其他选项互斥
                    ConditionSecondBean condition = stairList.get(0).getCities().get(0);
                    // Tapping the "all" entry toggles it and clears every other city in every
                    // group.
                    if (bean.equals(condition)) {
                        for (ConditionStairBean stairBean : stairList) {
                            List<ConditionSecondBean> allBean = stairBean.getCities();
                            for (ConditionSecondBean city : allBean) {
                                if (bean.equals(city)) {
                                    bean.setSelectedPreviewDialog(!bean.isSelectedPreviewDialog());
                                } else {
                                    city.setSelectedPreviewDialog(false);
                                }
                            }
                        }
                    } else {
                        // Any other tap clears "all" first, whatever happens next.
                        condition.setSelectedPreviewDialog(false);
                        List<ConditionSecondBean> groupBean = stairList.get(position).getCities();
                        // Tapping a group's head toggles it and clears the other cities of that
                        // group only; other groups keep their flags.
                        if (groupBean.indexOf(bean) == 0) {
                            for (ConditionSecondBean city : groupBean) {
                                if (bean.equals(city)) {
                                    bean.setSelectedPreviewDialog(!bean.isSelectedPreviewDialog());
                                } else {
                                    city.setSelectedPreviewDialog(false);
                                }
                            }
                        } else {
                            // Picking an ordinary city clears its group head, so total below
                            // counts only non-head cities.
                            groupBean.get(0).setSelectedPreviewDialog(false);
                            bean.setSelectedPreviewDialog(!bean.isSelectedPreviewDialog());
                            int total = 0;
                            for (ConditionSecondBean city : groupBean) {
                                total = city.isSelectedPreviewDialog() ? total + 1 : total;
                            }
                            // Once every non-head city is selected, the selection collapses to the
                            // head alone. Example: a group of 4 (head plus 3) with two picked;
                            // picking the third gives total 3 == 4 - 1, so only index 0 stays set.
                            if (total == groupBean.size() - 1) {
                                for (int i = 0; i < groupBean.size(); i++) {
                                    groupBean.get(i).setSelectedPreviewDialog(i == 0 ? true : false);
                                }
                            }
                        }
                    }
                    // Redraws all rows, since one tap can change flags in several groups.
                    adapter.notifyDataSetChanged();
                });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        // Reloads working flags from committed ones on every show, dropping edits from a session
        // closed without confirm.
        syncSelectedToPreview();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Committing before confirm() lets an override read the newly committed flags.
                syncPreviewToSelected();
                confirm();
                dismiss();
                break;
            case R.id.tv_reset:
                resetDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 把选择了的部分在预览界面显示
     */
    private void syncSelectedToPreview() {
        for (ConditionStairBean stairBean : stairList) {
            List<ConditionSecondBean> allBean = stairBean.getCities();
            for (ConditionSecondBean city : allBean) {
                city.setSelectedPreviewDialog(city.isSelectedPreview());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击完成以后预览界面选择了的部分记录下来
     */
    private void syncPreviewToSelected() {
        for (ConditionStairBean stairBean : stairList) {
            List<ConditionSecondBean> allBean = stairBean.getCities();
            for (ConditionSecondBean city : allBean) {
                city.setSelectedPreview(city.isSelectedPreviewDialog());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty hook, called after the flags are committed and before dismissal.
     */
    public void confirm() {

    }

}
