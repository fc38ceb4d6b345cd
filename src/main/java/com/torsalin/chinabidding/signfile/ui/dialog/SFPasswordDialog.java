/*
 * Centered, screen-wide dialog with one text field and cancel and confirm buttons; it hands the
 * outcome back through a Listener. The constructor builds the view, wires both buttons to onClick
 * and makes the dialog non-cancelable, so it closes only through those buttons. Callers attach the
 * Listener with serOnConfirmListener before showing the dialog.
 */
package com.torsalin.chinabidding.signfile.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;

public class SFPasswordDialog extends Dialog implements View.OnClickListener {
    TextView save_as_cancel;
    TextView save_as_confirm;
    EditText saveAsInput;
    private Listener listener;

    public SFPasswordDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View decorView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sf_password,null);
        setContentView(decorView);
        ButterKnife.bind(this, decorView);
        saveAsInput = decorView.findViewById(R.id.save_as_input);
        save_as_cancel =findViewById(R.id.save_as_cancel);
        save_as_cancel.setOnClickListener(this);
        save_as_confirm = findViewById(R.id.save_as_confirm);
        save_as_confirm.setOnClickListener(this);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        Point point = new Point();
        // The back key and outside taps are ignored, which leaves the two buttons as the only way
        // to close.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        d.getSize(point);
        // Width is taken from the default display size, so the dialog spans the full screen width.
        p.width = point.x;
        window.setAttributes(p);
    }


    public  SFPasswordDialog serOnConfirmListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both branches dismiss first and then notify the listener if one is set. Confirm passes the
     * field text unchanged, which may be empty; cancel calls onCancel with no text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_as_cancel:
                dismiss();
                if (listener != null){
                    listener.onCancel();
                }
                break;
            case R.id.save_as_confirm:
                dismiss();
                if (listener != null){
                    listener.onPositive(saveAsInput.getText().toString());
                }

                break;
        }
    }

    public interface Listener{
        void onPositive(String name);
        void onCancel();
    }
}
