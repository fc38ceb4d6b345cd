/*
 * Shows an activation-key summary with cancel and affirm buttons; initDialogContent fills the
 * fields, and affirm runs the viewAffirm hook before dismissing.
 */
package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.torsalin.chinabidding.common.databinding.CommonPayDialogKeyBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.common.util.StringUtil;

public class KeyDialog  extends BaseDialog {

    CommonPayDialogKeyBinding binding;

    public KeyDialog(Context context) {
        super(context);

        // Listeners are wired in the constructor, so binding must already be set by getDialogView
        // during super(context).
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        binding.tvAffirm.setOnClickListener(v -> {
            // viewAffirm is empty here, so affirm only dismisses unless a subclass overrides it.
            viewAffirm();
            dismiss();
        });
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected View getDialogView() {
        binding = CommonPayDialogKeyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void initDialogContent(String typeName, String money, String unit, String user, String validity){
        binding.tvTypeName.setText(typeName);
        binding.tvMoney.setText(money);
        binding.tvUser.setText(user);
        // validity is inserted raw into the HTML and shown in red between black phrases.
        binding.tvValidity.setText(Html.fromHtml("<font color='#000000'>请在</font>"+"<font color='#ff0000'>"+validity+"</font>"+"<font color='#000000'>前进行激活</font>"));
        // An empty unit hides the whole unit row instead of showing a blank value.
        if (StringUtil.isEmpty(unit)){
            binding.llUnit.setVisibility(View.GONE);
        }else {
            binding.llUnit.setVisibility(View.VISIBLE);
            binding.tvUnit.setText(unit);
        }
    }

    public void viewAffirm(){

    }
}
