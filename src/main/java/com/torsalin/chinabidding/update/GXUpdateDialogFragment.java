/*
 * Hosts GXUpdateDialog inside a DialogFragment. The update entity, proxy and prompt are kept in
 * fields and handed to the dialog when onCreateDialog builds it; the setters also pass new values
 * on to a dialog that already exists. When a fragment is created without its entity or proxy, it
 * dismisses itself in onCreate and onCreateDialog falls back to a plain dialog.
 */
package com.torsalin.chinabidding.update;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

/**
 * 版本更新提示框的 Fragment 形式（tag "update_dialog"），宿主为 AppCompatActivity 时使用；内容同 GXUpdateDialog。
 */
public class GXUpdateDialogFragment extends DialogFragment {

    /**
     * The tag under which show(FragmentManager) adds the fragment.
     */
    private static final String TAG = "update_dialog";

    private UpdateEntity mUpdateEntity;
    private IUpdateProxy mUpdateProxy;
    private PromptEntity mPromptEntity;

    /**
     * The values go into fields, not an arguments Bundle, so they live only as long as this
     * fragment instance.
     */
    public static GXUpdateDialogFragment newInstance(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        GXUpdateDialogFragment fragment = new GXUpdateDialogFragment();
        fragment.mUpdateEntity = updateEntity;
        fragment.mUpdateProxy = updateProxy;
        fragment.mPromptEntity = promptEntity;
        return fragment;
    }

    public void setIUpdateProxy(IUpdateProxy updateProxy) {
        mUpdateProxy = updateProxy;
        // Before onCreateDialog runs, getDialog gives no GXUpdateDialog, so only the field is
        // stored and is used when the dialog is built.
        if (getDialog() instanceof GXUpdateDialog) {
            ((GXUpdateDialog) getDialog()).setIUpdateProxy(updateProxy);
        }
    }

    public void setUpdateEntity(UpdateEntity updateEntity) {
        mUpdateEntity = updateEntity;
        if (getDialog() instanceof GXUpdateDialog) {
            ((GXUpdateDialog) getDialog()).setUpdateEntity(updateEntity);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entities are not saved with the state: a fragment restored without them closes,
        // and the next version check shows a new prompt.
        if (mUpdateEntity == null || mUpdateProxy == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The fragment's cancelable flag decides whether back closes the dialog, so a forced
        // update cannot be dismissed this way.
        setCancelable(!mUpdateEntity.isForce());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (mUpdateEntity == null || mUpdateProxy == null) {
            // onCreateDialog must return a dialog, so a plain one stands in while the dismissal
            // started in onCreate goes through.
            return super.onCreateDialog(savedInstanceState);
        }
        GXUpdateDialog dialog = new GXUpdateDialog(requireContext());
        // The prompt is set before the entity so that the refresh run by setUpdateEntity already
        // applies the prompt's image and colours.
        dialog.setPromptEntity(mPromptEntity);
        dialog.setIUpdateProxy(mUpdateProxy);
        dialog.setUpdateEntity(mUpdateEntity);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }
}
