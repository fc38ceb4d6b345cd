/*
 * Shows a full-width dialog docked at the bottom of the screen, with a title, a hint, two option
 * rows and a cancel row, built from dialog_unit_operate through BaseDialog. Text setters fill the
 * four text views, and setDialogType records a caller-chosen type. Tapping either option first
 * calls the viewOnClick hook with index 1 or 2 and that type; any tap then dismisses the dialog.
 */
package com.torsalin.chinabidding.view.dialog.unit;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.dialog.BaseDialog;

public class UnitOperateDialog extends BaseDialog implements View.OnClickListener
{
    private int dialogType;
    /**
     * Field initializers run after the BaseDialog constructor returns and before this
     * constructor's body, so these lookups depend on the layout already being attached at that
     * point.
     */
    TextView tv4 = (TextView) findViewById(R.id.tv4);
    TextView tv3 = (TextView) findViewById(R.id.tv3);
    TextView tv2 = (TextView) findViewById(R.id.tv2);
    TextView tv1 = (TextView) findViewById(R.id.tv1);

    public UnitOperateDialog(Context context)
    {
        super(context, R.layout.dialog_unit_operate);
        // Only tv1, tv2 and tv_cancel get click handling; the title tv4 and the hint tv3 are
        // display-only.
        findViewById(R.id.tv2).setOnClickListener(this);
        findViewById(R.id.tv1).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        Point point = new Point();
        WindowManager manager = window.getWindowManager();
        Display display = manager.getDefaultDisplay();
        display.getSize(point);
        p.width = point.x;
        window.setAttributes(p);
    }

    public void setDialogType(int dialogType)
    {
        this.dialogType = dialogType;
    }

    public void setContent(String content)
    {
        tv2.setText(content);
    }

    public void setTitle(String content)
    {
        tv4.setText(content);
    }

    public void setHint(String content)
    {
        tv3.setText(content);
    }

    public void setSecondText(String content)
    {
        tv1.setText(content);
    }

    /**
     * GONE removes the tv1 row from the layout. setSecondText changes only its text and does not
     * show it again.
     */
    public void hideSecondText()
    {
        tv1.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv1:
                viewOnClick(1, dialogType);
                break;
            case R.id.tv2:
                viewOnClick(2, dialogType);
                break;
            case R.id.tv_cancel:
            default:
                break;
        }
        // Dismissal happens after the hook for every case, including cancel and any other id.
        dismiss();
    }

    /**
     * This hook is empty here, so subclasses override it. index is 1 for tv1 and 2 for tv2, and
     * type is the value from setDialogType, or 0 if it was never set.
     */
    public void viewOnClick(int index, int type)
    {
    }
}
