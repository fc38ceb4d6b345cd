/*
 * Shows a dialog with an optional title, a list of permission entries and up to two buttons.
 * Builder setters collect text, listeners and the cancel flag into one PermissionParams. create()
 * builds the dialog and hands it those params through setUp, which writes them into the views
 * inflated by getDialogView. setUp uses binding straight after the constructor, so binding must
 * already be inflated by then. A click on either button dismisses the dialog, then calls the
 * matching listener stored in the shared params.
 */
package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonDialogListBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class PermissionDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Assigned by setUp; onClick reads the listeners from here at click time rather than copying
     * them.
     */
    PermissionParams params;


    /**
     * Set in getDialogView; initDialog and setUp both need it to be non-null.
     */
    CommonDialogListBinding binding;
    public PermissionDialog(Context context) {
        super(context);
    }


    @Override
    protected void initDialog() {
        // Both buttons share onClick, which tells them apart by view id.
        binding.tvSure.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    protected View getDialogView() {

        binding = CommonDialogListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 填充视图的数据和控件设置
     *
     * @param params 配置类
     */
    private void setUp( PermissionParams params ) {

        this.params = params;
        binding.tvTitle.setText(params.mTitle);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list from setMessage becomes the adapter's data, one row per PermissionBean.
        binding.recyclerView.setAdapter(new PermissionAdapter(params.mMessage));
        binding.tvSure.setText(params.mPositiveButtonText);
        binding.tvCancel.setText(params.mNegativeButtonText);
        // A null or empty title hides the title view, so a dialog with no title starts at the
        // list.
        binding.tvTitle.setVisibility(TextUtils.isEmpty(params.mTitle) ? View.GONE : View.VISIBLE);
        binding.tvSure.setVisibility(TextUtils.isEmpty(params.mPositiveButtonText) ? View.GONE : View.VISIBLE);
        binding.tvCancel.setVisibility(TextUtils.isEmpty(params.mNegativeButtonText) ? View.GONE : View.VISIBLE);
        // The divider follows the negative text, not the positive one: with only a positive
        // button, both the cancel view and the line are hidden.
        binding.viewLine.setVisibility(TextUtils.isEmpty(params.mNegativeButtonText) ? View.GONE : View.VISIBLE);

        // One flag drives both the back key and touches outside; it is false unless the builder
        // set it.
        setCancelable(params.mCancelable);
        setCanceledOnTouchOutside(params.mCancelable);
    }

    @Override
    public void onClick( View view ) {
        // The dialog is dismissed before the listener runs. The listener's second argument is the
        // clicked view id, not a DialogInterface button constant.
        dismiss();

        if (view.getId() == R.id.tv_sure) {
            if (params.mPositiveButtonListener != null) {
                params.mPositiveButtonListener.onClick(this, view.getId());
            }
        } else if (view.getId() == R.id.tv_cancel) {
            if (params.mNegativeButtonListener != null) {
                params.mNegativeButtonListener.onClick(this, view.getId());
            }

        }

    }

    /**
     * 配置类，用于设置默认样式
     */
    private static class PermissionParams {
        public CharSequence mTitle;
        public List<PermissionBean> mMessage;
        public CharSequence mPositiveButtonText;
        public CharSequence mNegativeButtonText;
        /**
         * Default false keeps the dialog up until a button is pressed.
         */
        public boolean mCancelable = false;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /**
         * Used to resolve string resource ids and as the context of the new dialog.
         */
        Context mContext;


        public PermissionParams(Context context) {

            this.mContext = context;
        }

    }

    public static class Builder {

        private final PermissionParams alertParams;

        public Builder(Context context) {

            alertParams = new PermissionParams(context);
        }


        public Context getContext() {

            return alertParams.mContext;
        }

        public PermissionDialog.Builder setTitle(int titleId) {

            // getText keeps any styling in the resource string.
            alertParams.mTitle = alertParams.mContext.getText(titleId);

            return this;
        }

        public PermissionDialog.Builder setTitle(CharSequence title) {

            alertParams.mTitle = title;

            return this;
        }

        public PermissionDialog.Builder setMessage(List<PermissionBean> message) {

            alertParams.mMessage = message;

            return this;
        }


        public PermissionDialog.Builder setPositiveButton(int textId,
                                                          final DialogInterface.OnClickListener listener) {

            alertParams.mPositiveButtonText = alertParams.mContext.getText(textId);
            // Calling again replaces both text and listener; a null listener means the click only
            // dismisses.
            alertParams.mPositiveButtonListener = listener;
            return this;
        }

        public PermissionDialog.Builder setPositiveButton(CharSequence text,
                                                          final DialogInterface.OnClickListener listener) {

            alertParams.mPositiveButtonText = text;
            alertParams.mPositiveButtonListener = listener;
            return this;
        }


        public PermissionDialog.Builder setNegativeButton(int textId,
                                                          final DialogInterface.OnClickListener listener) {

            alertParams.mNegativeButtonText = alertParams.mContext.getText(textId);
            alertParams.mNegativeButtonListener = listener;
            return this;
        }

        public PermissionDialog.Builder setNegativeButton(CharSequence text,
                                                          final DialogInterface.OnClickListener listener) {

            alertParams.mNegativeButtonText = text;
            alertParams.mNegativeButtonListener = listener;
            return this;
        }


        public PermissionDialog.Builder setCancelable(boolean cancelable) {

            alertParams.mCancelable = cancelable;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder's params object. Text is copied
         * into views here, but listeners are read at click time, so a later setPositiveButton call
         * also changes existing dialogs.
         */
        public PermissionDialog create() {

            final PermissionDialog dialog = new PermissionDialog(alertParams.mContext);
            dialog.setUp(alertParams);
            return dialog;
        }

        public PermissionDialog show() {

            PermissionDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Equality and hash use name only: two entries with the same name and different desc count as
     * equal, and a null name hashes to 0.
     */
    public static class PermissionBean {
        public int resId;
        public String name;
        public String desc;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PermissionBean that = (PermissionBean) o;
            return Objects.equals(name, that.name);
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }
    }

    public static class PermissionAdapter extends BaseQuickAdapter<PermissionBean, BaseViewHolder> {

        public PermissionAdapter(List<PermissionBean> data) {
            // Each row inflates item_permission_child and fills its tv_content.
            super(R.layout.item_permission_child, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PermissionBean item) {
            TextView tvContent = holder.getView(R.id.tv_content);

            // The name is bolded and the description follows with no separator, e.g. name
            // "Camera:" and desc " take photos" shows "Camera:" in bold then the rest. Both
            // strings are parsed as HTML, so tags in them change the formatting.
            tvContent.setText(Html.fromHtml("<b>"+item.name + "</b>" + item.desc));
        }
    }
}
