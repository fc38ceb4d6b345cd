/*
 * Save-as dialog that asks for a PDF name and rejects a name already present in the signed-PDF
 * directory. The chosen file name is returned through a Listener. The constructor builds a
 * centered, screen-wide, non-cancelable window and wires both buttons to onClick. Callers can
 * prefill the field with setFileName and attach the Listener with serOnConfirmListener.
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
import com.torsalin.chinabidding.signfile.config.SFFileManager;

import java.io.File;

import top.lanreno.wzm_sdk.tools.T;

public class SaveAsDialog extends Dialog implements View.OnClickListener {
    TextView save_as_cancel;
    TextView save_as_confirm;
    EditText saveAsInput;
    private Listener listener;

    public SaveAsDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View decorView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_as,null);
        setContentView(decorView);
        ButterKnife.bind(this, decorView);
        saveAsInput = decorView.findViewById(R.id.save_as_input);
        save_as_cancel =decorView.findViewById(R.id.save_as_cancel);
        save_as_cancel.setOnClickListener(this);
        save_as_confirm = decorView.findViewById(R.id.save_as_confirm);
        save_as_confirm.setOnClickListener(this);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        Point point = new Point();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        d.getSize(point);
        p.width = point.x;
        window.setAttributes(p);
    }

    /**
     * Prefills the field and puts the cursor after the last character so that typing appends;
     * returns this for chaining.
     */
    public SaveAsDialog setFileName(String name) {
        saveAsInput.setText(name);
        saveAsInput.setSelection(name.length());
        return this;
    }

    public  SaveAsDialog serOnConfirmListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel closes without any callback, since Listener has only onPositive.
            case R.id.save_as_cancel:
                dismiss();
                break;
            case R.id.save_as_confirm:
                // The existence check builds the full target path: input "contract" tests <signed
                // dir>/contract.pdf. On a match a toast is shown and the dialog stays open so the
                // name can be changed.
                String filePath = SFFileManager.getInstance().getSignedPdfDirPath(getContext()) + File.separator + saveAsInput.getText().toString() + ".pdf";
                if (new File(filePath).exists()) {
                    T.s("文件已存在");
                    return;
                }
                dismiss();
                if (listener != null){
                    // The listener gets the bare name with the extension appended, such as
                    // "contract.pdf", not the full path.
                    listener.onPositive(saveAsInput.getText().toString() + ".pdf");
                }

                break;
        }
    }

    public interface Listener{
        void onPositive(String name);
    }
}
