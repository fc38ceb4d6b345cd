/*
 * Shows the key details given to initDialogContent in the dialog_key layout, with cancel and
 * affirm buttons. Either button closes the dialog. Affirm first calls viewAffirm, an empty hook a
 * subclass can override.
 */
package com.torsalin.chinabidding.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.dialog.BaseDialog;
import com.torsalin.chinabidding.common.util.StringUtil;

public class KeyDialog extends BaseDialog implements View.OnClickListener {
    TextView tvName, tvType, tvUser, tvValidity, tv_unit;
    LinearLayout ll_unit;

    public KeyDialog(Context context) {
        super(context, R.layout.dialog_key);
        tvName = findViewById(R.id.tv_name);
        tvType = findViewById(R.id.tv_type);
        tvUser = findViewById(R.id.tv_user);
        tvValidity = findViewById(R.id.tv_validity);
        ll_unit = findViewById(R.id.ll_unit);
        tv_unit = findViewById(R.id.tv_unit);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_affirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_affirm:
                viewAffirm();
                break;
        }
        // Runs after the switch, so affirm triggers viewAffirm before the dialog closes, and
        // cancel only closes it.
        dismiss();
    }

    public void initDialogContent(String name, String type, String user, String validity, String unit) {
        tvName.setText(name);
        tvType.setText(type);
        tvUser.setText(user);
        // validity is placed into HTML and shown in red between two black fragments of fixed text.
        // It is parsed as markup, not as plain text.
        tvValidity.setText(Html.fromHtml("<font color='#000000'>可在</font><font color='#ff0000'>" + validity + "</font><font color='#000000'>日内进行激活</font>"));
        // An empty or missing unit hides the whole unit row. Otherwise the row is shown again,
        // which matters when the dialog is filled more than once.
        if (StringUtil.isEmpty(unit)) ll_unit.setVisibility(View.GONE);
        else {
            ll_unit.setVisibility(View.VISIBLE);
            tv_unit.setText(unit);
        }
    }

    public void viewAffirm() {
    }
}
