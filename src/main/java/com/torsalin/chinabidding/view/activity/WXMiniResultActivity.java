/*
 * Edits a small test record kept in shared preferences under WX_MINI_TEST_DATA as JSON with "code"
 * and "msg" keys. onCreate loads any stored record into the two fields. Modify writes the current
 * field text back as a new JSON object, and Delete clears the fields and stores an empty string,
 * which the loader then treats as no record.
 */
package com.torsalin.chinabidding.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.update.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;


public class WXMiniResultActivity extends AppCompatActivity {
    Button btnModify;
    Button btnDelete;
    EditText etCode, etMsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.title_bar));
        setContentView(R.layout.activity_wx_mini_result);
        etCode = findViewById(R.id.etCode);
        etMsg = findViewById(R.id.etMsg);
        btnModify = findViewById(R.id.btnModify);
        btnDelete = findViewById(R.id.btnDelete);
        ((TitleBar) findViewById(R.id.mTitleBar)).getLeftButton().setOnClickListener(view -> finish());

        String json = SPUtils.getString(this, "WX_MINI_TEST_DATA");
        // A missing value or the empty string written by Delete skips parsing. Text that is not
        // valid JSON ends in a RuntimeException.
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString returns "" when a key is absent, so a partial record still loads.
                etCode.setText(jsonObject.optString("code"));
                etMsg.setText(jsonObject.optString("msg"));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        btnModify.setOnClickListener(view -> {
            // A new object is built on each save, so only these two keys are stored and the
            // previous record is replaced as a whole.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", etCode.getText().toString());
                jsonObject.put("msg", etMsg.getText().toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            SPUtils.putString(this, "WX_MINI_TEST_DATA", jsonObject.toString());
            ToastUtil.showToast(this, "修改成功！");
        });

        btnDelete.setOnClickListener(view -> {
            etCode.setText(null);
            etMsg.setText(null);
            // Stores an empty string instead of removing the key. The check in onCreate treats
            // this the same as no record.
            SPUtils.putString(this, "WX_MINI_TEST_DATA", "");
            ToastUtil.showToast(this, "删除成功！");
        });
    }
}
