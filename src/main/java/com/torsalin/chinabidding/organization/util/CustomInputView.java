/*
 * A RelativeLayout that inflates org_view_custom_input and wraps the MNPasswordEditText inside it,
 * capping its length at limitCount and exposing its text and input type. The limit is fixed at
 * construction: passed in directly, or read from the count attribute, which defaults to 4 when
 * attributes exist. The one-argument constructor reaches the attribute path with null attrs, so
 * the limit stays 1.
 */
package com.torsalin.chinabidding.organization.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.organization.R;

public class CustomInputView extends RelativeLayout {
    private Context mContext;
    private TextView[] TextViews;
    private MNPasswordEditText editText;
    private StringBuffer stringBuffer=new StringBuffer();
    private int limitCount =1;//限制输入个数
    private int count =1;//个数
    private String inputType = "string";
    private String inputContent ="";

    public CustomInputView(Context context) {
        this(context,null);
    }

    public CustomInputView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * limitCount is set before initView so setMaxLength receives it; count stays 1 here, unlike
     * the attribute path where count copies limitCount.
     */
    public CustomInputView(Context context,  int limitCount) {
        super(context);
        this.mContext = context;
        this.limitCount = limitCount;
        initView();
    }

    public CustomInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        if (attrs != null) {//获得自定义属性
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomInputView);
            limitCount = ta.getInt(R.styleable.CustomInputView_count, 4);
            // getString yields null when type is unset, replacing the "string" default; the value
            // is only stored, and the EditText's input type is unchanged until setInputType runs.
            inputType = ta.getString(R.styleable.CustomInputView_type);
            count = limitCount;
            ta.recycle();
        }
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.org_view_custom_input, this);
        editText =   findViewById(R.id.et);
        // editText is assigned here, and both getEditContent and setInputType dereference it.
        editText.setMaxLength(limitCount);
        setListener();
    }

    public String getEditContent(){
       return editText.getText().toString();
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
        // Only the exact string "number" selects numeric input; null or any other value, e.g.
        // "Number", falls back to plain text.
        if("number".equals(inputType)){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    private void setListener() {

    }

}
