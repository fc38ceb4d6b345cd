/*
 * Shows the update prompt, either as a dialog fragment tagged "update_dialog" when a
 * FragmentManager was supplied, or as a plain dialog otherwise. showPrompt first applies the
 * forced flag. It then skips the prompt when the stored ignored version matches this one, ignoring
 * is allowed, and the update is not forced. The dialog objects are kept in fields and reused on
 * later calls.
 */
package com.torsalin.chinabidding.update;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

public class CustomUpdatePrompter implements IUpdatePrompter {
    private boolean mIsIgnorable;//是否忽略该版本
    private boolean mIsForce;//是否强制更新
    private GXUpdateDialog dialog;
    private GXUpdateDialogFragment fragmentDialog;
    /**
     * Null selects the plain-dialog path in both showPrompt and isPromptShowing.
     */
    private FragmentManager mFragmentManager;

    public CustomUpdatePrompter(boolean isIgnorable, boolean isForce) {
        this.mIsIgnorable = isIgnorable;
        this.mIsForce = isForce;
    }

    public CustomUpdatePrompter(FragmentManager fragmentManager, boolean isIgnorable, boolean isForce) {
        this.mFragmentManager = fragmentManager;
        this.mIsIgnorable = isIgnorable;
        this.mIsForce = isForce;
    }

    /**
     * 显示更新对话框
     *
     * @param updateEntity 更新实体
     * @param updateProxy  更新代理类
     * @param promptEntity 提示界面的参数实体类
     */
    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        if (mIsForce) {
            updateEntity.setForce(true);
        }
        if (mFragmentManager != null) {
            try {
                // Runs queued commits so that findFragmentByTag below sees a fragment that was
                // shown but not yet attached; without this, a second prompt could be added beside
                // the first.
                mFragmentManager.executePendingTransactions();
                if ((SPUtils.getString(updateProxy.getContext(), "sp_ignorable_version", "").equals(updateEntity.getVersionName()) && mIsIgnorable) && !updateEntity.isForce()) {
                    // An ignored version also closes any prompt already on screen from an earlier
                    // call.
                    if (mFragmentManager.findFragmentByTag("update_dialog") != null) {
                        GXUpdateDialogFragment dialogFragment = (GXUpdateDialogFragment) mFragmentManager.findFragmentByTag("update_dialog");
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }
                    }
                    return;
                }
                // A fragment already registered under the tag takes precedence over the cached
                // field, so only one instance is driven.
                if (mFragmentManager.findFragmentByTag("update_dialog") != null) {
                    GXUpdateDialogFragment dialogFragment = (GXUpdateDialogFragment) mFragmentManager.findFragmentByTag("update_dialog");
                    if (dialogFragment != null) {
                        fragmentDialog = dialogFragment;
                    }
                }
                if (fragmentDialog == null) {
                    fragmentDialog = GXUpdateDialogFragment.newInstance(updateEntity, updateProxy, promptEntity);
                }
                // Reused fragments are given the current proxy and entity before the show check.
                fragmentDialog.setIUpdateProxy(updateProxy);
                fragmentDialog.setUpdateEntity(updateEntity);
                // Shows the dialog only when no fragment holds the tag, so a fragment that is
                // already attached is updated but not shown again.
                if (((fragmentDialog.getDialog() == null) || (!fragmentDialog.getDialog().isShowing() && !fragmentDialog.isAdded()))
                        && mFragmentManager.findFragmentByTag("update_dialog") == null)
                    fragmentDialog.show(mFragmentManager);
            } catch (Exception e) {
                // Runs if the lookup or show above throws: it repeats the ignore check, then shows
                // the dialog without consulting the tag.
                if ((SPUtils.getString(updateProxy.getContext(), "sp_ignorable_version", "").equals(updateEntity.getVersionName()) && mIsIgnorable) && !updateEntity.isForce())
                    return;
                if (fragmentDialog == null) {
                    fragmentDialog = GXUpdateDialogFragment.newInstance(updateEntity, updateProxy, promptEntity);
                }
                if (((fragmentDialog.getDialog() == null) || (!fragmentDialog.getDialog().isShowing() && !fragmentDialog.isAdded())))
                    fragmentDialog.show(mFragmentManager);
            }
        } else {
            if ((SPUtils.getString(updateProxy.getContext(), "sp_ignorable_version", "").equals(updateEntity.getVersionName()) && mIsIgnorable) && !updateEntity.isForce())
                return;
            // A destroyed Activity cannot host a new window, so showing the dialog would fail.
            if (updateProxy.getContext() instanceof Activity && ((Activity) updateProxy.getContext()).isDestroyed())
                return;
            // The dialog is created once per prompter; later calls reuse it and show it only if it
            // is hidden.
            if (dialog == null) {
                dialog = GXUpdateDialog.newInstance(updateEntity, updateProxy, promptEntity);
            }
            if (!dialog.isShowing())
                dialog.show();

        }

    }

    /**
     * @return 是否正在展示更新对话框
     */
    public boolean isPromptShowing() {
        // A fragment that exists but has no Dialog yet counts as not showing.
        if (mFragmentManager != null) {
            return fragmentDialog != null && fragmentDialog.getDialog() != null && fragmentDialog.getDialog().isShowing();
        } else {
            return dialog != null && dialog.isShowing();
        }
    }
}
