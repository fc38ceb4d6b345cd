/*
 * A dialog-like screen that shows a title taken from the "title" extra, with a confirm button that
 * closes it. onNewIntent updates the title when an existing instance receives a new intent.
 */
package com.torsalin.chinabidding.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class FloatContainerActivity extends Activity implements View.OnClickListener {

    RelativeLayout rl;
    MediumBoldTextView tvTitle;
    MediumBoldTextView tv_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_container);
        StatusBarUtil.initStatusBar(this, true, false, true);

        tvTitle = findViewById(R.id.tv_title);
        tv_sure = findViewById(R.id.tv_sure);
        rl = findViewById(R.id.rl);
        tv_sure.setOnClickListener(this);
        rl.setOnClickListener(this);

        String title = this.getIntent().getExtras().getString("title");
        tvTitle.setText(title);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // The title is replaced only when the new intent has extras; otherwise the previous title
        // remains.
        if(bundle!=null){
            String title = bundle.getString("title");
            tvTitle.setText(title);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // rl also routes clicks here but matches no case, so only tv_sure closes the screen.
            case R.id.tv_sure:
                finish();
                break;
        }

    }
}
