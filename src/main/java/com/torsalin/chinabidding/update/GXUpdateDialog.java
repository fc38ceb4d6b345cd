/*
 * Shows a version-update prompt built from an UpdateEntity and an optional PromptEntity, and runs
 * the download through an IUpdateProxy. The prompt, proxy and entity are stored in fields, and
 * refreshViews redraws the dialog from them only once an entity is present, so the prompt is best
 * set before the entity. Clicks read the fields when they happen, so values set after construction
 * still take effect. Download callbacks post their view changes through the root view. A failed
 * download goes back through refreshViews to the starting layout.
 */
package com.torsalin.chinabidding.update;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torsalin.chinabidding.update.databinding.UpdateDialogBinding;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

/**
 * 版本更新提示框：显示新版本说明，下载时显示进度；可后台下载、忽略此版本或关闭（强制更新时不可）。
 * GXUpdateDialogFragment shows the same dialog inside a fragment.
 */
public class GXUpdateDialog extends Dialog {

    /**
     * Inflated once in the constructor; every later view change goes through this binding.
     */
    private final UpdateDialogBinding binding;
    private UpdateEntity mUpdateEntity;
    private IUpdateProxy mUpdateProxy;
    private PromptEntity mPromptEntity;

    /**
     * The context comes from the proxy. The prompt is assigned directly rather than through
     * setPromptEntity, so the one refreshViews run by setUpdateEntity applies both the prompt
     * styling and the texts.
     */
    public static GXUpdateDialog newInstance(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        GXUpdateDialog dialog = new GXUpdateDialog(updateProxy.getContext());
        dialog.mPromptEntity = promptEntity;
        dialog.setIUpdateProxy(updateProxy);
        dialog.setUpdateEntity(updateEntity);
        return dialog;
    }

    /**
     * Each listener reads mUpdateProxy and mUpdateEntity when clicked, so a dialog built here and
     * filled in later by the setters still works.
     */
    GXUpdateDialog(Context context) {
        super(context, R.style.custom_dialog2);
        binding = UpdateDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        binding.btnUpdate.setOnClickListener(v -> startDownload());
        binding.btnBackgroundUpdate.setOnClickListener(v -> {
            // 后台下载：下载继续，完成后自动安装
            if (mUpdateProxy != null) {
                mUpdateProxy.backgroundDownload();
            }
            dismiss();
        });
        binding.tvIgnore.setOnClickListener(v -> {
            // The ignored version is skipped by CustomUpdatePrompter until a newer one comes.
            if (mUpdateEntity != null) {
                // Written to the update module's own preferences file, not the app-wide one.
                SPUtils.putString(getContext(), "sp_ignorable_version", mUpdateEntity.getVersionName());
            }
            dismiss();
        });
        binding.ivClose.setOnClickListener(v -> {
            if (mUpdateProxy != null) {
                // Closing cancels a download that may be running before the dialog goes away.
                mUpdateProxy.cancelDownload();
            }
            dismiss();
        });
    }

    /**
     * When no entity is set yet, refreshViews returns early, so a prompt set on its own styles
     * nothing until setUpdateEntity runs.
     */
    void setPromptEntity(PromptEntity promptEntity) {
        mPromptEntity = promptEntity;
        refreshViews();
    }

    public void setIUpdateProxy(IUpdateProxy updateProxy) {
        mUpdateProxy = updateProxy;
    }

    public void setUpdateEntity(UpdateEntity updateEntity) {
        mUpdateEntity = updateEntity;
        refreshViews();
    }

    private void refreshViews() {
        // Without an entity there is no title, content or force flag to draw.
        if (mUpdateEntity == null) {
            return;
        }
        boolean isForce = mUpdateEntity.isForce();
        if (mPromptEntity != null) {
            // A zero resource id or colour means the prompt left it unset, so the layout's own
            // image and colours stay.
            if (mPromptEntity.getTopResId() != 0) {
                binding.ivTop.setImageResource(mPromptEntity.getTopResId());
            }
            if (mPromptEntity.getThemeColor() != 0) {
                binding.btnUpdate.setBackgroundTintList(ColorStateList.valueOf(mPromptEntity.getThemeColor()));
                binding.btnBackgroundUpdate.setBackgroundTintList(ColorStateList.valueOf(mPromptEntity.getThemeColor()));
                binding.npbProgress.setReachedBarColor(mPromptEntity.getThemeColor());
                binding.npbProgress.setProgressTextColor(mPromptEntity.getThemeColor());
            }
        }
        // For example, a versionName of "3.7.8" gives "是否升级到3.7.8版本？".
        binding.tvTitle.setText(String.format("是否升级到%s版本？", mUpdateEntity.getVersionName()));
        binding.tvUpdateInfo.setText(mUpdateEntity.getUpdateContent());
        // 强制更新时不能忽略、不能关闭
        binding.tvIgnore.setVisibility(mUpdateEntity.isIgnorable() && !isForce ? View.VISIBLE : View.GONE);
        binding.llClose.setVisibility(isForce ? View.GONE : View.VISIBLE);
        binding.line.setVisibility(isForce ? View.GONE : View.VISIBLE);
        // Back can close the dialog only when the update is not forced; a touch outside never
        // closes it.
        setCancelable(!isForce);
        setCanceledOnTouchOutside(false);
        // Every refresh resets the dialog to the update button with no progress bar, which is also
        // how onError restores it after a failed download.
        showUpdateButton();
    }

    private void showUpdateButton() {
        binding.btnUpdate.setVisibility(View.VISIBLE);
        binding.npbProgress.setVisibility(View.GONE);
        binding.btnBackgroundUpdate.setVisibility(View.GONE);
    }

    private void startDownload() {
        if (mUpdateProxy == null || mUpdateEntity == null) {
            // Nothing can be downloaded without both, so the dialog simply closes.
            dismiss();
            return;
        }
        mUpdateProxy.startDownload(mUpdateEntity, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                // Each callback posts its view changes through the root view, so they run on the
                // UI thread whichever thread reports the download.
                binding.getRoot().post(() -> {
                    binding.btnUpdate.setVisibility(View.GONE);
                    binding.tvIgnore.setVisibility(View.GONE);
                    binding.npbProgress.setProgress(0);
                    binding.npbProgress.setVisibility(View.VISIBLE);
                    // Only a prompt that allows it and an update that is not forced may go on in
                    // the background.
                    boolean background = mPromptEntity != null && mPromptEntity.isSupportBackgroundUpdate()
                            && !mUpdateEntity.isForce();
                    binding.btnBackgroundUpdate.setVisibility(background ? View.VISIBLE : View.GONE);
                });
            }

            @Override
            public void onProgress(float progress, long total) {
                // The progress is scaled by 100 and rounded, e.g. 0.456 becomes 45.6 and shows 46.
                binding.getRoot().post(() -> binding.npbProgress.setProgress(Math.round(progress * 100)));
            }

            @Override
            public boolean onCompleted(File file) {
                binding.getRoot().post(() -> {
                    // A forced update stays on screen, so the user can install again if the
                    // installer was left.
                    if (mUpdateEntity.isForce()) {
                        showUpdateButton();
                    } else {
                        dismiss();
                    }
                });
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                // Going back through refreshViews hides the progress bar and background button and
                // shows the update button and, where allowed, the ignore link again.
                binding.getRoot().post(() -> refreshViews());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // A width ratio of zero or less keeps the width the dialog style sets.
        if (window != null && mPromptEntity != null && mPromptEntity.getWidthRatio() > 0) {
            // For example, a 1080-pixel-wide screen and a ratio of 0.8 give a width of 864 pixels.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mPromptEntity.getWidthRatio());
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
