/*
 * A six-digit PIN entry. A hidden numeric edit field holds the text, and its watcher sends every
 * change to onCodeChanged. onCodeChanged redraws the six boxes and compares the new length with
 * lastLength to tell deletion from typing before it calls the listener. clearEditText and any text
 * set through getEditText pass through the same watcher.
 */
package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.common.databinding.CommonViewSecurityCodeBinding;

/**
 * Six-box PIN entry: a hidden edit field takes the digits and each box shows a dot for a digit
 * typed. The listener hears when the sixth digit is in and when a digit is deleted.
 */
public class SecurityCodeView extends RelativeLayout {

    private static final int CODE_LENGTH = 6;

    private EditText editText;
    private TextView[] codeViews;
    private InputCompleteListener inputCompleteListener;
    private int lastLength;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view, so the boxes and the hidden field become its
        // children.
        CommonViewSecurityCodeBinding binding = CommonViewSecurityCodeBinding.inflate(LayoutInflater.from(context), this, true);
        editText = binding.et;
        codeViews = new TextView[]{binding.itemCodeIv1, binding.itemCodeIv2, binding.itemCodeIv3,
                binding.itemCodeIv4, binding.itemCodeIv5, binding.itemCodeIv6};
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at CODE_LENGTH characters, so the length is never larger
        // than the six boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length matters: each box shows a dot, never the digit it stands for.
                onCodeChanged(s.length());
            }
        });
        // A tap anywhere on the boxes puts the focus in the hidden field and opens the keyboard.
        setOnClickListener(v -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        });
    }

    private void onCodeChanged(int length) {
        for (int i = 0; i < codeViews.length; i++) {
            // A length of 3 fills boxes 0 to 2 with a dot and empties boxes 3 to 5.
            codeViews[i].setText(i < length ? "●" : "");
        }
        // lastLength has to be updated before the listener check, so the next comparison is right
        // even while no listener is set.
        boolean deleted = length < lastLength;
        lastLength = length;
        if (inputCompleteListener == null) {
            return;
        }
        // A shorter text always counts as a deletion, and deleteContent always gets true. The
        // listener only hears inputComplete when the length grows or holds at exactly six.
        if (deleted) {
            inputCompleteListener.deleteContent(true);
        } else if (length == CODE_LENGTH) {
            inputCompleteListener.inputComplete();
        }
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void clearEditText() {
        // Goes through the watcher, so clearing a field that has text reports a deletion.
        editText.setText("");
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }
}
