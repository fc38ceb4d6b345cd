/*
 * Lists File objects as swipeable rows. Tapping a row opens SFFileDetailActivity with the file's
 * absolute path, and swiping reveals a delete button that asks for confirmation. Only one row is
 * kept swiped open at a time, tracked in mOpenSwipeView across all bindings. A confirmed delete
 * removes the file from disk and from mDataList, animates the removal, and posts
 * RefreshFileListEvent on the default EventBus so subscribers can reload.
 */
package com.torsalin.chinabidding.signfile.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.signfile.event.RefreshFileListEvent;
import com.torsalin.chinabidding.signfile.ui.activity.SFFileDetailActivity;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import top.lanreno.wzm_sdk.tools.T;

/**
 * 签署文件列表
 */
public class SFFileListAdapter extends ListBaseAdapter<File> {

    /**
     * The row most recently swiped open. Every row's swipe listener shares it, so opening one row
     * closes the previously opened one.
     */
    private SwipeRevealLayout mOpenSwipeView;

    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public SFFileListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sf_file_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        File file = mDataList.get(position);
        TextView tvFileName = (TextView) holder.getView(R.id.tv_file_name);
        TextView tvFileSize = (TextView) holder.getView(R.id.tv_file_size);
        TextView tvFileDate = (TextView) holder.getView(R.id.tv_file_date);
        ImageView ivFileThumb = (ImageView) holder.getView(R.id.iv_file_thumb);
        tvFileName.setText(file.getName());
        tvFileDate.setText(FileUtil.getFileLastModifiedDate(file));
        tvFileSize.setText("大小：" + FileUtil.formatFileSize(file));
        // The listener is recreated on each bind and captures this row's File, so a recycled view
        // always opens the file it currently shows.
        holder.getView(R.id.rl_item_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The detail screen receives the path under the key bundle_file_path.
                bundle.putString("bundle_file_path", file.getAbsolutePath());
                IntentJumpUtil.getInstance().startActivity(mContext, SFFileDetailActivity.class, bundle);
            }
        });

        final SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) holder.getView(R.id.swipe_view);
        // A recycled view may still be swiped open from its previous item, so every bind resets it
        // to closed without waiting for the animation to matter.
        swipeRevealLayout.close(true);
        swipeRevealLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                // Closes the previously opened row before recording the new one. The isOpened
                // check skips a row that was already closed by the user or by rebinding.
                if (mOpenSwipeView != null && mOpenSwipeView.isOpened()) {
                    mOpenSwipeView.close(true);
                }
                mOpenSwipeView = view;
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {

            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {

            }
        });

        holder.getView(R.id.btn_file_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is closed before the dialog appears, so it ends up closed whether the
                // user confirms or cancels.
                swipeRevealLayout.close(true);
                new GXAlertDialog.Builder(mContext)
                        .setTitle("您确定删除此文件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the file's current index, looked up when the delete is
                                // confirmed.
                                deleteFile(file, mDataList.indexOf(file));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * Deletes the file on disk, removes it from mDataList, notifies removal at position, then
     * posts RefreshFileListEvent. The position must be the index before removal, which is why the
     * caller looks it up and passes it in. If any step throws, the remaining steps are skipped and
     * the "删除失败" toast is shown.
     */
    protected void deleteFile(File file, int position) {
        try {
            file.delete();
            mDataList.remove(file);
            notifyItemRemoved(position);
            EventBus.getDefault().post(new RefreshFileListEvent());
        } catch (Exception e) {
            T.s("删除失败");
        }
    }
}
