/*
 * Runs a 60-second countdown on a code-request TextView and switches that view between clickable
 * and unclickable. When an EditText is given, the view is re-enabled only once its trimmed text is
 * exactly 11 characters. start() creates the timer lazily and starts it. Each tick calls
 * disClickable(false) and shows the remaining seconds; finishing sets the "again" text and calls
 * clickable(). The isClickable flag is shared with the text watcher, so typing cannot re-enable
 * the view while a countdown is running.
 */
package com.torsalin.chinabidding.app.utils.time;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.torsalin.chinabidding.R;

public class TimeCount {
    /**
     * Created on the first start() and reused afterwards, so every run is 60 s with 1 s ticks.
     */
    private CountTimer timeCount;
    /**
     * Read by the text watcher; each tick sets it false, and clickable() sets it back to true.
     */
    private boolean isClickable = true;
    private TextView tvCode;
    private EditText edNum;

    /**
     * Colour values passed to setTextColor; 0 means the colour is left unchanged.
     */
    private int clickRes, disClickRes;

    public TimeCount(TextView tvCode, EditText edNum) {
        this.tvCode = tvCode;
        this.edNum = edNum;
        if (edNum != null) {
            edNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (isClickable) {
                        clickable();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    public void setClickRes(int clickRes) {
        this.clickRes = clickRes;
    }

    public void setDisClickRes(int disClickRes) {
        this.disClickRes = disClickRes;
    }

    public void start() {
        if (timeCount == null) {
            timeCount = new CountTimer(60000, 1000);
        }
        timeCount.start();
    }

    /**
     * Cancels the timer, then calls onFinish directly, so the view shows the "again" text and is
     * re-enabled at once.
     */
    public void onStop() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    /**
     * Only cancels the timer, leaving the text and clickability as the last tick set them.
     */
    public void onRecover() {
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    public void clickable() {
        isClickable = true;
        if (edNum != null) {
            // With an input field, the view is enabled only at exactly 11 trimmed characters;
            // otherwise its state is left as it is.
            if (edNum.getText().toString().trim().length() == 11) {
                if (tvCode != null) {
                    tvCode.setClickable(true);
                    if (clickRes != 0) {
                        tvCode.setTextColor(clickRes);
                    }
                }
            }
        } else {
            if (tvCode != null) {
                tvCode.setClickable(true);
                if (clickRes != 0) {
                    tvCode.setTextColor(clickRes);
                }
            }
        }
    }

    public void disClickable(boolean isSend) {
        // true keeps the watcher gate open; false blocks it until clickable() runs.
        if (isSend) {
            isClickable = true;
        } else {
            isClickable = false;
        }
        if (tvCode != null) {
            tvCode.setClickable(false);
            if (disClickRes != 0) {
                tvCode.setTextColor(disClickRes);
            }
        }
    }

    class CountTimer extends CountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvCode.setText(R.string.get_again_code);
            clickable();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            disClickable(false);
            // Integer division truncates, so 59400 ms left shows as 59秒.
            tvCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
