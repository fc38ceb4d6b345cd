/*
 * Shows the details of one certificate, identified by the "certsn" extra. initData shows the
 * loading dialog and asks the presenter for the details. queryEBLDetailSuccess fills the text
 * views and makes tvDetail fetch a JSON document from the certificate's evUrl on a worker thread.
 * It then takes data.pdfUrl from that document and opens the PDF preview route through ARouter. A
 * failed load shows the empty view through executeOnLoadDataError.
 */
package com.torsalin.chinabidding.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.contract.ebl.EBLInfoContract;
import com.torsalin.chinabidding.presenter.ebl.EBLInfoPresenter;
import com.torsalin.chinabidding.view.bean.EBLInfoBean;
import com.torsalin.chinabidding.view.bean.EBLLinkCaDetailBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class EBLLinkCaDetailActivity extends BaseActivity<EBLInfoPresenter> implements EBLInfoContract.View {
    private ErrorLayout errorLayout;
    /**
     * Serial number from the "certsn" extra; it is the only argument of the detail query.
     */
    private String certSn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ebl_link_ca_detail;
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = new EBLInfoPresenter(this, this);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            certSn = bundle.getString("certsn");
        }
        super.initView();
        errorLayout = findViewById(R.id.error_layout);
    }

    @Override
    public void initData() {
        super.initData();
        showDialog("", true);
        mPresenter.queryEBLLinkCaDetails(certSn);
    }

    @Override
    public void executeOnLoadDataError() {
        // Replaces the content with the empty view when loading the details fails.
        errorLayout.setEmptyView();
    }

    @Override
    public void queryEBLSuccess(EBLInfoBean bean) {

    }

    @Override
    public void queryEBLDetailSuccess(EBLLinkCaDetailBean linkCaDetailBean) {
        // Hides the error layout's loading state before the fields are filled.
        errorLayout.hideLoading();
        ((TextView) findViewById(R.id.tvCaName)).setText(linkCaDetailBean.certificateName);
        ((TextView) findViewById(R.id.tvNumber)).setText(linkCaDetailBean.certificateSerialNumber);
        ((TextView) findViewById(R.id.tvOrgName)).setText(linkCaDetailBean.certificationAuthorityName);
        ((TextView) findViewById(R.id.tvCaFormat)).setText(linkCaDetailBean.certificateFormat);
        ((TextView) findViewById(R.id.tvCaType)).setText(linkCaDetailBean.certificatePublicKeyType);
        ((TextView) findViewById(R.id.tvIndustryHash)).setText(linkCaDetailBean.gxlTxHash);
        ((TextView) findViewById(R.id.tvJudicialHash)).setText(linkCaDetailBean.tplTxHash);
        ((TextView) findViewById(R.id.tvApplyDate)).setText(linkCaDetailBean.createTime);
        TextView textView = findViewById(R.id.tvDetail);
        textView.setOnClickListener(view -> {
            showDialog("", true);
            // The network request runs off the main thread. The 200 and non-200 paths hand the
            // navigation back to the UI thread through textView.post.
            new Thread(() -> {
                try {
                    URL url = new URL(linkCaDetailBean.evUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 连接
                    conn.connect();
                    // A status other than 200 closes the loading dialog on the UI thread and opens
                    // the preview with an empty URL.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // The whole body is read line by line and joined without separators, which
                        // keeps a JSON body parseable.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        reader.close();
                        // 解析json
                        JSONObject objectJson = new JSONObject(response.toString());
                        // optJSONObject and optString return null and "" for missing keys instead
                        // of throwing, so a body without data or without pdfUrl yields an empty
                        // preview URL rather than reaching the catch block.
                        JSONObject data = objectJson.optJSONObject("data");
                        String preViewUrl = "";
                        if (data != null) {
                            preViewUrl = data.optString("pdfUrl");
                        }
                        // Effectively final copy, so the lambda posted to the UI thread can
                        // capture it.
                        String finalPreViewUrl = preViewUrl;
                        textView.post(() -> {
                            hintDialog();
                            intentPDF(finalPreViewUrl);
                        });
                        // Returning here skips the fallback below, which is meant only for non-200
                        // responses.
                        return;
                    }
                    textView.post(() -> {
                        hintDialog();
                        intentPDF("");
                    });
                } catch (JSONException | IOException e) {
                    hintDialog();
                    intentPDF("");
                    e.printStackTrace();
                }

            }).start();
        });
    }

    /**
     * Opens the PDF preview route with the same URL as both preview and share link, plus a fixed
     * title and the "暂无数据" error text; an empty URL is passed on unchanged.
     */
    public void intentPDF(String preViewUrl) {
        ARouter.getInstance().build("/org/PreviewSharePdfActivity")
                .withString("previewUrl", preViewUrl)
                .withString("shareUrl", preViewUrl)
                .withString("errorMsg", "暂无数据")
                .withString("title", "存证证书")
                .navigation();
    }

    @Override
    public void updateEBLSuccess(LicenseResultBean bean) {

    }

}
