/*
 * Shows a policy whose title and HTML content arrive as the "title" and "content" intent extras.
 * The share and download buttons both use plainText, which joins the title with the rendered
 * content. Share hands that text to a system chooser, and download writes it as UTF-8 to a .txt
 * file in the share directory.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 政策详情：shows the "title" and "content" extras; share sends the text on, download saves it.
 */
public class PolicyActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView {

    TextView content;
    TextView title;
    TextView share;
    TextView download;

    private String mTitle;
    private String mContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        setCustomTitle("政策详情");
        content = findViewById(R.id.content);
        title = findViewById(R.id.title);
        share = findViewById(R.id.share);
        download = findViewById(R.id.download);
        share.setOnClickListener(this::onViewClicked);
        download.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initData() {
        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        title.setText(mTitle);
        // Null or empty content shows an empty text; anything else is parsed as HTML into styled
        // text.
        content.setText(TextUtils.isEmpty(mContent) ? "" : Html.fromHtml(mContent));
    }

    private String plainText() {
        // Uses the displayed content, whose HTML tags are already gone, and treats a null title as
        // empty; e.g. title "A" and content "<p>B</p>" give "A", a newline, then the rendered B.
        return (mTitle == null ? "" : mTitle) + "\n" + content.getText();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The subject is the raw title and may be null when the extra was missing.
                intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
                intent.putExtra(Intent.EXTRA_TEXT, plainText());
                startActivity(Intent.createChooser(intent, "分享"));
                break;
            case R.id.download:
                // A null or empty title gives "policy.txt"; the same title again overwrites the
                // earlier file, because FileOutputStream truncates it.
                File file = new File(FileUtil.getShareFileDir(context), (TextUtils.isEmpty(mTitle) ? "policy" : mTitle) + ".txt");
                // try-with-resources closes the stream whether the write succeeds or fails.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(plainText().getBytes(StandardCharsets.UTF_8));
                    showToast("已保存至" + file.getAbsolutePath());
                } catch (IOException e) {
                    // Any IOException while opening or writing the file shows only this message.
                    showToast("保存失败");
                }
                break;
        }
    }
}
